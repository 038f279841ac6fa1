/*
 * Collects a network delegate's exception flow for a view model and queues each error response as
 * a screen event through addEvent.
 */
package app.architecture

import app.bridge3.RecaptchaRunner
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StateNetworkErrorJob<T : ScreenUiState>(
    private val networkDelegate: RecaptchaRunner,
    private val state: BaseViewModel<T>
) {

    suspend fun run() {

        // Suspends until the exception flow completes or the coroutine is cancelled.
        networkDelegate.exceptionFlow.collect(StateNetworkErrorCollector(state))

    }

    class StateNetworkErrorCollector<T : ScreenUiState>(
        private val viewModel: BaseViewModel<T>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            (value as? ErrorResponse<Map<String, Any?>>)?.apply {
                viewModel.addEvent(
                    event = ErrorResponseEvent.ErrorResponseFailure(
                        errorModel = this
                    )
                )
            }
        }

    }

}
