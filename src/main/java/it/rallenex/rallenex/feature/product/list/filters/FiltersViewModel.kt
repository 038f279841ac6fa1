/*
 * Holds the filter screen's FilterState in the inherited uiState and keeps a separate map of
 * chosen filter terms. addTerm and removeTerm each pass a FilterTermAction, together with uiState,
 * to B.g_2.A0 and then update selectedTerms, so the map follows every term change made through
 * them. setFiltering rewrites only the filtering flag of the state. Three small flow classes
 * expose the summary, the filtering flag and the item list of each state that uiState emits.
 */
package it.rallenex.rallenex.feature.product.list.filters

import M.P_2
import Xa.FilterState
import Xa.FilterSummary
import Xa.FilterTermAction
import androidx.lifecycle.MutableLiveData
import cf.f_2
import cf.g_2
import cf.i0_2
import fd.FeatureViewModel
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterTerm
import app.resource.Event

class FiltersViewModel : FeatureViewModel<FilterState>(i0_2.a(FilterState(0))) {

    private val mutableSelectedFilters = MutableLiveData<Event<Map<String, Set<String>>>>()
    val selectedFilters: MutableLiveData<Event<Map<String, Set<String>>>> = mutableSelectedFilters
    /**
     * Maps each filter name to its chosen values. The linked collections keep names and values in
     * insertion order, and a name is removed once its last value goes.
     */
    val selectedTerms = LinkedHashMap<String, MutableSet<String>>()

    /**
     * Unlike filterResults and isFiltering, this projection is not passed through P_2.I.
     */
    val filterItems: f_2<List<FilterItem>> = FilterItemsFlow(uiState)
    val filterResults: f_2<FilterSummary> = P_2.I(ResultsFlow(uiState))

    val isFiltering: f_2<Boolean> = P_2.I(FlagFlow(uiState))

    override fun withMessages(state: FilterState, newData: ArrayList<FilterItem>): FilterState {
        return state.copy(messages = newData)
    }

    override fun withLoading(state: FilterState, newData: Boolean): FilterState {
        return state.copy(loading = newData)
    }

    /**
     * add a search term
     *
     * @param searchTerm the target term
     */
    fun addTerm(searchTerm: FilterTerm) {
        B.g_2.A0(FilterTermAction(searchTerm, true), uiState)
        val mutable = selectedTerms[searchTerm.name]
        // Creates the set only for a name not seen before, so later terms with the same name join
        // the existing set. Adding a value that is already present changes nothing.
        if (mutable == null) selectedTerms[searchTerm.name] = LinkedHashSet()
        selectedTerms[searchTerm.name]?.add(searchTerm.value)
    }

    /**
     * update the filtering flag of the state
     *
     * @param filtering the new flag
     */
    fun setFiltering(filtering: Boolean) {
        // Reads the state again each time uiState.a returns false, so the copy is always built
        // from the latest value read.
        while (true) {
            val current = uiState.value
            if (uiState.a(current, current.copy(filtering = filtering))) return
        }
    }

    /**
     * remove a search term
     *
     * @param searchTerm the target term
     */
    fun removeTerm(searchTerm: FilterTerm) {
        B.g_2.A0(FilterTermAction(searchTerm, false), uiState)
        selectedTerms[searchTerm.name]?.remove(searchTerm.value)
        // Drops the name when its set is now empty or when the name was never present. For
        // example, removing the only value of a name leaves no key for it.
        if (selectedTerms[searchTerm.name].isNullOrEmpty()) selectedTerms.remove(searchTerm.name)
    }

    private class ResultsFlow(internal val source: cf.S_2<FilterState>) : f_2<FilterSummary> {
        override suspend fun collect(collector: g_2<FilterSummary>) {
            source.collect(ResultsFlowCollector(collector))
        }

        /**
         * Forwards only the summary of each state to the downstream collector.
         */
        private class ResultsFlowCollector(private val downstream: g_2<FilterSummary>) : g_2<FilterState> {
            override suspend fun emit(value: FilterState) {
                downstream.emit(value.summary)
            }
        }
    }

    private class FlagFlow(internal val source: cf.S_2<FilterState>) : f_2<Boolean> {
        override suspend fun collect(collector: g_2<Boolean>) {
            source.collect(FlagFlowCollector(collector))
        }

        private class FlagFlowCollector(private val downstream: g_2<Boolean>) : g_2<FilterState> {
            override suspend fun emit(value: FilterState) {
                downstream.emit(value.filtering)
            }
        }
    }

    private class FilterItemsFlow(internal val source: cf.S_2<FilterState>) : f_2<List<FilterItem>> {
        override suspend fun collect(collector: g_2<List<FilterItem>>) {
            source.collect(FilterItemsCollector(collector))
        }

        private class FilterItemsCollector(private val downstream: g_2<List<FilterItem>>) : g_2<FilterState> {
            override suspend fun emit(value: FilterState) {
                downstream.emit(value.filterItems)
            }
        }
    }
}
