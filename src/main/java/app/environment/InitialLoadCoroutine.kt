/*
 * Keeps the screen state in step with the environment reported by the handler's LiveData.
 */
package app.environment

import androidx.lifecycle.asFlow
import environment.StaticEnvironment.MOCK as MockEnvironment
import kotlinx.coroutines.flow.collectLatest

class InitialLoadCoroutine(private val viewModel: EnvironmentsViewModel) {
    suspend operator fun invoke() {
        // collectLatest suspends for as long as the flow is collected, and each new environment
        // replaces uiSelectedEnv. The mock input is shown only when the value equals mock.
        viewModel.environmentHandler.getEnvironmentLiveData().asFlow().collectLatest { initialEnvironment ->
            viewModel.setUiState(
                viewModel.state.copy(
                    uiSelectedEnv = initialEnvironment,
                    showEnvironmentInput = initialEnvironment == MockEnvironment
                )
            )
        }
    }
}
