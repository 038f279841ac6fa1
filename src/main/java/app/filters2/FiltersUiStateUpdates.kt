package app.filters2

import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.data.model.search.SortTerm

/**
 * A tap on a section header: the section ([title] and every row under it) folds up when it was
 * open and opens when it was folded.
 */
fun FiltersUiState.withSelectedTitle(title: FilterTitle): FiltersUiState {
    val expanded = !title.expanded
    return copy(filterList = filterList.map { item -> item.withSectionExpanded(title.id, expanded) })
}

/**
 * A tap on a section's "show more"/"show less" button: with more shown every value of the section
 * is visible, with less only its first [FilterShowMore.visibleFilters]; the button then offers the
 * other choice.
 */
fun FiltersUiState.withShowMore(more: FilterShowMore): FiltersUiState {
    val showAll = more.showMore
    var position = 0
    return copy(filterList = filterList.map { item ->
        when {
            item is FilterShowMore && item.parentId == more.parentId -> item.copy(showMore = !showAll)
            item is FilterTerm && item.parentId == more.parentId -> item.copy(visible = showAll || position++ < more.visibleFilters)
            else -> item
        }
    })
}

/** The sort section [name] with only [value] chosen. */
fun FiltersUiState.withSortValue(name: String, value: String): FiltersUiState = copy(
    filterList = filterList.map { item ->
        if (item is SortTerm && item.name == name) {
            item.copy(values = item.values.map { it.copy(checked = it.value == value) })
        } else {
            item
        }
    }
)

private fun FilterItem.withSectionExpanded(sectionId: String, expanded: Boolean): FilterItem = when (this) {
    is FilterTitle -> if (id == sectionId) copy(expanded = expanded) else this
    is FilterTerm -> if (parentId == sectionId) copy(expanded = expanded) else this
    is SortTerm -> if (parentId == sectionId) copy(expanded = expanded) else this
    is FilterShowMore -> if (parentId == sectionId) copy(expanded = expanded) else this
    else -> this
}
