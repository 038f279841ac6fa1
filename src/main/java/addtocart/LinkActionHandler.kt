package addtocart

import app.architecture.OnLinkClick
import app.architecture.UiAction
import app.links.sanitizeLink
import app.screendata.logWithDefaults

/**
 * kind 0 logs the link through the navigator. Any other kind treats target as a UiAction callback.
 */
class LinkActionHandler(val target: Any, val kind: Int) : (String, String) -> Unit {

    override operator fun invoke(link: String, ignored: String): Unit {
        when (kind) {
            0 -> {
                val argument = (target as ApplicationComponent).navigator
                argument.logWithDefaults(link)
            }

            else -> {
                val onUIAction = target as (UiAction) -> Unit
                // If sanitizeLink returns null, no action is sent.
                onUIAction(OnLinkClick(url = link.sanitizeLink() ?: return))

            }
        }
    }

}
