package app.campaign.ui

import androidx.compose.runtime.MutableState
import app.message.PathOption
import app.sheet.SheetItem
import listitem.ListItem.Section

class SelectionUpdater(
    private val section: Section,
    private val onItemSelected: (PathOption) -> Unit,
    private val itemsState: MutableState<List<SheetItem>>
): (SheetItem) -> Unit {
    // Marks only the chosen item as selected, then reports the section option with the same id.
    override fun invoke(
        selected: SheetItem
    ) {
        // Assigning a new list is what makes the state notify its readers.
        itemsState.value = itemsState.value.map { item ->
            SheetItem(
                id = item.id,
                text = item.text,
                isSelected = item.id == selected.id,
                extra = item.extra
            )
        }.toList()
        // Throws NoSuchElementException when no option matches the selected id.
        onItemSelected(section.options.first { selected.id == it.id })
    }
}
