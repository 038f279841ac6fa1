/*
 * Base view model whose screen state, stored by subclasses, also holds a queue of events and a
 * loading flag. sendEvent appends events and consumeEvent removes them by label, and every change
 * writes a new state through withEvents. initNetworkDelegate merges the delegate's progress flow
 * with the subclass's loading flows into one flag. It also turns error responses from the delegate
 * into events. Both collectors run in viewModelScope and start only once initNetworkDelegate is
 * called.
 */
package app.architecture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.CoroutineScopeHolder
import app.bridge3.RecaptchaRunner
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * A given scope holder is passed to ViewModel as a closeable, so it is closed when the view model
 * is cleared.
 */
abstract class MutableStateViewModel<T : ScreenUiState>(
    scope: CoroutineScopeHolder? = null,
    private val networkDelegate: RecaptchaRunner? = null,
) : ViewModel(
    *(if (scope != null) arrayOf<AutoCloseable>(scope) else emptyArray())
) {

    abstract var state: T

    /**
     * The state with its pending events replaced by events.
     */
    abstract fun T.withEvents(events: ArrayList<ScreenEvent>): T

    abstract fun T.withLoading(loading: Boolean): T

    /**
     * Whether the screen offers pull to refresh.
     */
    open val isRefreshEnabled: Boolean = true

    /**
     * Replaces the state with what block makes of it.
     */
    fun updateState(block: T.() -> T) {
        state = state.block()
    }

    protected open fun getLoadingFlows() = emptyList<Flow<Boolean>>()

    fun consumeEvent(events: List<ScreenEvent>): ScreenEvent? {
        // Returns null for an empty list; otherwise it drops every queued event that shares the
        // first event's label, duplicates included, and returns that event.
        return events.firstOrNull()?.apply {
            state = state.withEvents(state.items.filterNot { label == it.label }
                .toCollection(ArrayList()))
        }
    }

    open fun initNetworkDelegate() {

        // The delegate's progress comes first, followed by the subclass's flows.
        val loadingFlows: ArrayList<Flow<Boolean>> = networkDelegate
            ?.let { listOf(it.progress).plus(getLoadingFlows()) }?.toCollection(ArrayList())
            ?: getLoadingFlows().toCollection(ArrayList())

        combineLoadings(loadingFlows)

        networkDelegate?.apply {
            viewModelScope.launch {

                exceptionFlow.collect {
                    if (it is ErrorResponse<*>)
                        sendEvent(
                            event = ErrorResponseEvent.ErrorResponseFailure(
                                errorModel = it as ErrorResponse<Map<String, Any?>>
                            )
                        )
                }

            }
        }

    }

    fun sendEvent(event: ScreenEvent) {
        state = state.withEvents(state.items.plus(event).toCollection(ArrayList()))
    }

    // Merges the flows two at a time until a single one is left, then collects it into the state.
    private fun combineLoadings(loadingFlows: ArrayList<Flow<Boolean>>) {
        // With no flows nothing is collected. For example, [A, B, C] becomes [C, A||B], then
        // C||(A||B), which is then collected on its own.
        val combinedFlow = loadingFlows.getOrNull(0)?.let { firstFlow ->
            val secondFlow = loadingFlows.getOrNull(1)
            loadingFlows.removeAll(listOfNotNull(firstFlow, secondFlow))
            return@let secondFlow?.let { combine(firstFlow, it) { a, b -> a || b } } ?: firstFlow
        } ?: return

        combinedFlow.apply {
            if (loadingFlows.isEmpty()) viewModelScope.launch {
                CombineLoadingsJob(combinedFlow, this@MutableStateViewModel).run()
            } else
                combineLoadings(loadingFlows.plus(combinedFlow).toCollection(ArrayList()))

        }
    }

}
