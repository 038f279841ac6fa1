/*
 * Holds what FlowRowWidget renders. A null or non-positive columns value selects the wrapping chip
 * layout.
 */
package app.flowrow

import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.Widget

data class FlowRowWidgetUIState(
    val title: AnnotatedString? = null,
    val actionLabel: AnnotatedString? = null,
    val list: List<Widget> = emptyList(),
    val columns: Int? = null
)
