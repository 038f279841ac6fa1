package app.recap

import it.rallenex.rallenex.data.model.ItemRow
import ui.text.AnnotatedText

/**
 * Every field has an empty default, so RecapUIState() is a valid blank state.
 */
data class RecapUIState(
    val title: AnnotatedText? = null,
    val details: List<ItemRow> = emptyList(),
    val total: ItemRow? = null,
    val link: AnnotatedText? = null
)
