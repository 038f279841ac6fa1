/*
 * Mirrors every environment the handler emits into the view model state's selectedEnv.
 */
package app.about

import androidx.lifecycle.asFlow

class DebugViewModelInitialLoad(
    private val viewModel: CartItemWidgetViewModel
) {
    /**
     * The call never returns normally; it collects until its coroutine is cancelled.
     */
    suspend fun run() {
        viewModel.environmentHandler.getEnvironmentLiveData().asFlow().collect { environment ->
            viewModel.updateState {
                copy(
                    selectedEnv = environment,
                ) }
        }
    }
}
