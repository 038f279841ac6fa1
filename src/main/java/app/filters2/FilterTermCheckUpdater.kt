package app.filters2

import it.rallenex.rallenex.data.model.search.FilterTerm

/**
 * Marks the sheet's row of [term] (same filter name and value) as [checked]; the other rows stay
 * as they are.
 */
class FilterTermCheckUpdater(
    private val term: FilterTerm,
    private val checked: Boolean,
) : (FiltersUiState) -> FiltersUiState {
    override fun invoke(state: FiltersUiState): FiltersUiState = state.copy(
        filterList = state.filterList.map { item ->
            if (item is FilterTerm && item.name == term.name && item.value == term.value) item.copy(checked = checked) else item
        }
    )
}
