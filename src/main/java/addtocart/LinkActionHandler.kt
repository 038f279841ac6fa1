package addtocart

import app.architecture.OnLinkClick
import app.architecture.UiAction
import app.navigation2.AppNavigator
import app.screendata.logWithDefaults

/**
 * kind 0 opens the link with the navigator (target). Any other kind treats target as a UiAction callback.
 */
class LinkActionHandler(val target: Any, val kind: Int) : (String, String) -> Unit {

    override operator fun invoke(link: String, ignored: String): Unit {
        when (kind) {
            0 -> {
                (target as AppNavigator).logWithDefaults(link)
            }

            else -> {
                val onUIAction = target as (UiAction) -> Unit
                // A blank link sends no action.
                onUIAction(OnLinkClick(url = link.trim().takeIf { it.isNotEmpty() } ?: return))

            }
        }
    }

}
