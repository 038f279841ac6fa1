package app.about

import androidx.lifecycle.asFlow

class DebugViewModelInitialLoad(
    private val viewModel: DebugViewModel
) {
    /**
     * Collection suspends until cancelled; each emission replaces only selectedEnv.
     */
    suspend fun run() {
        viewModel.environmentHandler.selectedEnvironment().asFlow().collect { environment ->
            viewModel.setState(
                viewModel.getState().copy(
                    selectedEnv = environment,
                ))
        }
    }
}
