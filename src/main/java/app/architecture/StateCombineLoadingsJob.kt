/*
 * Writes each flag from a loading flow into a view model's state flow through withLoading.
 */
package app.architecture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StateCombineLoadingsJob<T : ScreenUiState>(
    private val loadingFlow: Flow<Boolean>,
    private val state: BaseViewModel<T>
) {

    suspend fun run() {

        loadingFlow.collect(StateLoadingCollector(state))

    }

    class StateLoadingCollector<T : ScreenUiState>(
        private val viewModel: BaseViewModel<T>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // update reapplies the change if another write lands meanwhile; with brings the view
            // model's withLoading extension into scope.
            viewModel.state.update { with(viewModel) { it.withLoading(value) } }
        }

    }

}
