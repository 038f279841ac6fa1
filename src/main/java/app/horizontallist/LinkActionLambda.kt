package app.horizontallist

import androidx.compose.ui.Modifier
import app.action.OpenLinkAction
import app.action.UIAction
import app.link.LinkTarget
import app.modifier.clickableAction
import app.util.takeIfNotBlank

// kind selects which of the shared lambda bodies runs
class LinkActionLambda(
    val onAction: (UIAction) -> Unit,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Kind 0 takes two strings and returns Unit. Any other kind takes a modifier and a string and
     * returns a clickable modifier.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val link = p1 as String
                p2 as String
                // A blank link sends no action.
                val parsedLink = link.takeIfNotBlank()
                if (parsedLink != null) onAction(OpenLinkAction(parsedLink))
                Unit
            }
            else -> {
                p1 as Modifier
                val swimlane = LinkTarget(p2 as String)
                Modifier.clickableAction(onAction, swimlane)
            }
        }
}
