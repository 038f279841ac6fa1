package app.architecture

import app.bridge3.RecaptchaRunner
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each non-null error from the delegate's progress flow into an ErrorResponseFailure event
 * on the StateViewModel. Null values mean no error and add nothing. Runs until collection stops.
 */
internal class StateNetworkErrorJob<T : ScreenUiState>(
    private val networkDelegate: RecaptchaRunner,
    private val state: StateViewModel<T>
) {

    suspend fun run() {

        networkDelegate.progress.collect(StateNetworkErrorCollector(state))

    }

    class StateNetworkErrorCollector<T : ScreenUiState>(
        private val viewModel: StateViewModel<T>
    ) : FlowCollector<ErrorResponse<Map<String, Any?>>?> {

        override suspend fun emit(value: ErrorResponse<Map<String, Any?>>?) {
            value?.apply {
                viewModel.addEvent(
                    event = ErrorResponseEvent.ErrorResponseFailure(
                        errorModel = this
                    )
                )
            }
        }

    }

}
