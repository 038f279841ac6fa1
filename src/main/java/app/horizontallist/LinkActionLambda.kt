/*
 * Callback object whose behaviour depends on kind: either a two-argument link handler or a
 * modifier builder.
 */
package app.horizontallist

import androidx.compose.ui.Modifier
import app.architecture.OnLinkClick
import app.architecture.UiAction
import androidx.compose.foundation.clickable

// kind selects which of the shared lambda bodies runs
class LinkActionLambda(
    val onAction: (UiAction) -> Unit,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Kind 0 expects two Strings and sends OnLinkClick only when the first one is non-blank. Other
     * kinds return a new clickable Modifier that sends OnLinkClick with the second argument.
     * Arguments of the wrong type throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val link = p1 as String
                p2 as String
                val parsedLink = link.takeIf { it.isNotBlank() }
                if (parsedLink != null) onAction(OnLinkClick(parsedLink))
                Unit
            }
            else -> {
                p1 as Modifier
                val swimlane = OnLinkClick(p2 as String)
                Modifier.clickable { onAction(swimlane) }
            }
        }
}
