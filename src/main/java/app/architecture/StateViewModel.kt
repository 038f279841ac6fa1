/*
 * Holds screen state in a MutableStateFlow and changes it only through reduce, which gets the
 * current state plus a rebuilt pending-event list from addEvent or removeEvent. The events flow
 * reads each state's items and skips lists equal to the previous one. During construction, the
 * runner's progress, the state source's flow and defaultFlows are ORed pairwise into one loading
 * flow run by StateCombineLoadingsJob. Error values from the state source turn into show or hide
 * error events.
 */
package app.architecture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<T : ScreenUiState>(
    val state: MutableStateFlow<T>,
    stateSource: RecaptchaStateSource? = null,
    runner: RecaptchaRunner? = null
) : ViewModel() {

    // Pending events of the current state
    val events: Flow<List<ScreenEvent>> = object : Flow<List<ScreenEvent>> {
        override suspend fun collect(collector: FlowCollector<List<ScreenEvent>>) {
            state.collect(EventsMapper<T>(collector))
        }
    }.distinctUntilChanged()

    init {
        launchFlows(
            (listOfNotNull(
                runner?.progress,
                stateSource?.flow
            ) + defaultFlows()).toMutableList<Flow<Boolean>?>() as ArrayList<Flow<Boolean>?>
        )
        // A true error value adds the show event and a false one adds the hide event.
        if (stateSource != null) {
            viewModelScope.launch {
                stateSource.errors.collect {
                    if (it) addEvent(ScreenError.ShowScreenError.INSTANCE)
                    else addEvent(ScreenError.HideScreenError.INSTANCE)
                }
            }
        }
        if (runner != null) {
            viewModelScope.launch {
                StateNetworkErrorJob(runner, this@BaseViewModel).run()
            }
        }
    }

    abstract fun T.withLoading(loading: Boolean): T

    open fun defaultFlows() = listOf<Flow<Boolean>>()

    // Combines the loading flows pairwise until a single one is left, then launches it
    fun launchFlows(flows: ArrayList<Flow<Boolean>?>) {
        // An empty list, or a null first entry, ends the recursion without launching anything.
        var first = flows.getOrNull(0) ?: return
        val second = flows.getOrNull(1)
        // Removes every entry equal to first or second, including duplicates, and all nulls when
        // second is null.
        flows.removeAll(setOf(first, second))
        if (second != null) {
            // With flows A, B and C, this pass yields A||B and leaves [C]. The next pass combines
            // C with A||B and launches the result.
            first = combine(first, second) { a, b -> a || b }
        }
        if (flows.isEmpty()) {
            val loading = first
            viewModelScope.launch {
                StateCombineLoadingsJob(loading, this@BaseViewModel).run()
            }
            return
        }
        launchFlows((flows + first).toMutableList() as ArrayList<Flow<Boolean>?>)
    }

    abstract fun reduce(current: T, pending: ArrayList<ScreenEvent>): T

    /**
     * Returns the first given event after dropping every pending item with its label, or returns
     * null and leaves state unchanged when the list is empty.
     */
    fun removeEvent(events: List<ScreenEvent>) = events.firstOrNull()?.also { item ->
        state.update { current ->
            reduce(current, current.items.filterTo(ArrayList()) { it.label != item.label })
        }
    }

    /**
     * Takes the next pending event, as removeEvent does.
     */
    fun nextEvent(events: List<ScreenEvent>) = removeEvent(events)

    fun addEvent(event: ScreenEvent) {
        // update retries the reduce call if another writer changes the state first.
        state.update { current ->
            reduce(current, (current.items + event).toCollection(ArrayList()))
        }
    }
}
