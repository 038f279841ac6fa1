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
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.data.model.search.SortTerm
import it.rallenex.rallenex.data.model.Filters
import app.dynamictext.FilterItemsBuilder
import app.dynamictext.buildAnnotatedString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FiltersViewModel : BaseViewModel<FiltersUiState>(MutableStateFlow(FiltersUiState())) {

    @JvmField
    val mutableState = MutableLiveData<Event<Map<String, Set<String>>?>>()

    val selectedFiltersEvent: MutableLiveData<Event<Map<String, Set<String>>?>> = mutableState

    /** The filters the sheet applies (or null when they were cleared), for the list that shows them. */
    val applyFiltersEvent: MutableLiveData<Event<Map<String, Set<String>>?>> get() = mutableState

    /**
     * Filter name to its chosen values, each name's values kept in insertion order by
     * LinkedHashSet.
     */
    val selectedFilters = mutableMapOf<String, MutableSet<String>>()

    val filterItemsState: Flow<List<FilterItem>> = FilterItemsFlow(state)

    val filtersLabelsFlow = CompactStateFlow(state).stateIn(viewModelScope, SharingStarted.Eagerly, state.value.labels)

    /** The sheet's pending one-off events (StateHolder). */
    val itemsFlow: Flow<List<ScreenEvent>> = events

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

    /**
     * Shows the sheet for [filters]: the sort sections first, then each filter with its first
     * visibleFilters values (a "show more" button when it has more), the footer's three labels, and
     * only the close button until something is changed. The values the server marks as chosen are
     * the starting selection.
     */
    fun loadFilters(filters: Filters) {
        val items = ArrayList<FilterItem>()
        filters.sortBy?.forEach { sort ->
            items.add(FilterTitle(sort.name, sort.label, true))
            items.add(SortTerm(sort.name, sort.name, sort.options.map { SortByValues(it.label, it.value, it.checked) }, true))
        }
        filters.filters.forEach { filter ->
            @Suppress("UNCHECKED_CAST")
            items.addAll(FilterItemsBuilder.buildFilterItems(filter, filters.visibleFilters, filters.buttonShowMore, filters.buttonShowLess) as List<FilterItem>)
        }
        selectedFilters.clear()
        items.forEach { item ->
            when (item) {
                is FilterTerm -> if (item.checked) selectedFilters.getOrPut(item.name) { LinkedHashSet() }.add(item.value)
                is SortTerm -> item.values.filter { it.checked }.forEach { selectedFilters.getOrPut(item.name) { LinkedHashSet() }.add(it.value) }
                else -> Unit
            }
        }
        state.update {
            it.copy(
                filterList = items,
                showCloseButton = true,
                labels = FiltersLabels(
                    closeButtonText = filters.buttonClose.buildAnnotatedString(),
                    resetButtonText = filters.buttonReset.buildAnnotatedString(),
                    filterButtonText = filters.buttonFilter.buildAnnotatedString(),
                ),
            )
        }
    }

    /** A value ticked: it joins the selection, and reset/apply replace the close button. */
    fun filterSelected(term: FilterTerm) {
        addFilter(term)
        setShowCloseButton(false)
    }

    /** A value unticked: it leaves the selection, and reset/apply replace the close button. */
    fun filterUnselected(term: FilterTerm) {
        removeFilter(term)
        setShowCloseButton(false)
    }

    /** A sort order chosen: the only value of its sort section. */
    fun filterSelected(name: String, value: SortByValues) {
        state.update { it.withSortValue(name, value.value) }
        selectedFilters[name] = linkedSetOf(value.value)
        setShowCloseButton(false)
    }

    fun headerClicked(title: FilterTitle) {
        state.update { it.withSelectedTitle(title) }
    }

    fun showMoreClicked(more: FilterShowMore) {
        state.update { it.withShowMore(more) }
    }

    /** Hands the chosen filters to the list, then ends the sheet. */
    fun applyFilters() {
        applyFiltersEvent.postValue(Event(selectedFilters.mapValues { LinkedHashSet(it.value) }))
        updateState(StateHolder.Applied)
    }

    /** Clears every filter (the list shows all its products again), then ends the sheet. */
    fun resetFilters() {
        selectedFilters.clear()
        mutableState.postValue(Event(null))
        setState(StateHolder.EmptyState.EMPTY)
    }

    fun updateState(event: StateHolder) = addEvent(event)

    fun setState(event: StateHolder) = addEvent(event)

    /**
     * Takes the sheet's next pending event: applied or cleared filters come back as
     * [StateHolder.EmptyState.EMPTY] (the sheet closes), any other as it is.
     */
    fun resolveState(events: List<ScreenEvent>): ScreenEvent? = when (val event = nextEvent(events)) {
        is StateHolder.Applied, is StateHolder.EmptyState -> StateHolder.EmptyState.EMPTY
        else -> event
    }
}
