/*
 * After a 500 ms delay, loads environments, then stores the mock environment id in the screen
 * state.
 */
package app.environment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ObserveEnvironmentIdCoroutine(private val viewModel: EnvironmentsViewModel) {

    suspend operator fun invoke() {
        withContext(viewModel.savedStateWrapper) {
            // The wait runs on the savedStateWrapper context before loadEnvironments is called.
            delay(500)
            viewModel.loadEnvironments()

            // A null mock value becomes an empty id.
            val environmentId = viewModel.environmentHandler.getMockEnvValue() ?: ""
            // The state update is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.setUiState(viewModel.state.copy(environmentId = environmentId))
            }
        }
    }
}
