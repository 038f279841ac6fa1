/*
 * Function object that forwards each name and sort value to FiltersViewModel.filterSelected,
 * serving as the sort callback.
 */
package app.filters2

import it.rallenex.rallenex.data.model.search.SortByValues

class FilterSortAdapter(private val receiver: FiltersViewModel) : (String, SortByValues) -> Unit {
    override fun invoke(p1: String, p2: SortByValues) {
        receiver.filterSelected(p1, p2)
    }

}
