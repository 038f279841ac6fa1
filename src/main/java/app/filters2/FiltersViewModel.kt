package app.filters2

import androidx.lifecycle.MutableLiveData
import app.architecture.BaseViewModel
import app.architecture.ScreenUiState
import app.architecture.UiAction
import androidx.lifecycle.viewModelScope
import app.architecture.ScreenEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.resource.Event
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterTerm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FiltersViewModel : BaseViewModel<FiltersUiState>(MutableStateFlow(FiltersUiState())) {

    private val mutableState = MutableLiveData<Event<Map<String, Set<String>>>>()

    val selectedFiltersEvent: MutableLiveData<Event<Map<String, Set<String>>>> = mutableState

    /**
     * Filter name to its chosen values, each name's values kept in insertion order by
     * LinkedHashSet.
     */
    val selectedFilters = mutableMapOf<String, MutableSet<String>>()

    val filterItemsState: Flow<List<FilterItem>> = FilterItemsFlow(state)

    val itemsFlow = CompactStateFlow(state).stateIn(viewModelScope, SharingStarted.Eagerly, state.value.labels)

    override fun FiltersUiState.withLoading(
        loading: Boolean
    ): FiltersUiState = copy(loading = loading)

    override fun reduce(
        current: FiltersUiState,
        pending: ArrayList<ScreenEvent>
    ): FiltersUiState = current.copy(items = pending)

    /**
     * Maps every emitted state to its filterList. Like the MutableStateFlow it reads, collection
     * does not complete on its own.
     */
    class FilterItemsFlow(private val key: MutableStateFlow<FiltersUiState>)
        : Flow<List<FilterItem>> {
        override suspend fun collect(
            collector: FlowCollector<List<FilterItem>>
        ) = key.collect(FilterItemsCollector(collector))
    }

    class FilterItemsCollector(private val key: FlowCollector<List<FilterItem>>)
        : FlowCollector<FiltersUiState> {
        override suspend fun emit(
            value: FiltersUiState
        ) = key.emit(value.filterList)
    }

    val actionEnabledFlow = ActionEnabledFlow(state).stateIn(viewModelScope, SharingStarted.Eagerly, state.value.showCloseButton)


    class ActionEnabledFlow(
        private val key: MutableStateFlow<FiltersUiState>
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) = key.collect(ActionEnabledCollector(collector))

    }

    class ActionEnabledCollector(
        private val key: FlowCollector<Boolean>
    ) : FlowCollector<FiltersUiState> {

        override suspend fun emit(value: FiltersUiState) = key.emit(value.showCloseButton)

    }





    /**
     * Emits each state's labels.
     */
    class CompactStateFlow(
        private val key: MutableStateFlow<FiltersUiState>
    ) : Flow<FiltersLabels> {

        override suspend fun collect(
            collector: FlowCollector<FiltersLabels>
        ) = key.collect(CompactStateCollector(collector))

    }

    class CompactStateCollector(
        private val key: FlowCollector<FiltersLabels>
    ) : FlowCollector<FiltersUiState> {

        override suspend fun emit(value: FiltersUiState) = key.emit(value.labels)

    }








    fun addFilter(term: FilterTerm) {

        // The UI state is updated first, then the local selection map is updated.
        state.update(FilterTermCheckUpdater(term, true))

        // The value set for a name is created on its first value. Adding the same value again
        // leaves a single entry.
        if(selectedFilters.get(term.name) == null) {
            selectedFilters.put(term.name, LinkedHashSet())
        }
        selectedFilters.get(term.name)?.add(term.value)
    }

    /**
     * This also drives actionEnabledFlow, since ActionEnabledCollector emits showCloseButton.
     */
    fun setShowCloseButton(show: Boolean) {
        state.update {
            it.copy(showCloseButton = show)
        }
    }

    fun removeFilter(term: FilterTerm) {

        state.update(FilterTermCheckUpdater(term, false))

        // Removing a name or value that was never added changes nothing here.
        selectedFilters.get(term.name)?.remove(term.value)
        // Drop the filter name once no value is left for it
        if(selectedFilters.get(term.name)?.isEmpty() != false) {
            selectedFilters.remove(term.name)
        }
    }
}
