/*
 * Writes each flag from a loading flow into a view model's state through withLoading.
 */
package app.architecture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CombineLoadingsJob<T : ScreenUiState>(
    private val loadingFlow: Flow<Boolean>,
    private val state: MutableStateViewModel<T>
) {

    suspend fun run() {

        // Suspends until the flow completes or the calling coroutine is cancelled.
        loadingFlow.collect(LoadingFlagCollector(state))

    }

    class LoadingFlagCollector<T : ScreenUiState>(
        private val viewModel: MutableStateViewModel<T>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            with(viewModel) { state = state.withLoading(value) }
        }

    }

}
