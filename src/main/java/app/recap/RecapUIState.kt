/*
 * Immutable recap screen state: optional title, link and total row, plus detail rows defaulting to
 * empty.
 */
package app.recap

import it.rallenex.rallenex.data.model.ItemRow
import androidx.compose.ui.text.AnnotatedString

data class RecapUIState(
    val title: AnnotatedString? = null,
    val details: List<ItemRow> = emptyList(),
    val total: ItemRow? = null,
    val link: AnnotatedString? = null
)
