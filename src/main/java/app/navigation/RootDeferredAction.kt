/*
 * Packs two deferred UI actions into one no-argument function chosen by kind. Each branch casts
 * the untyped receiver, payload and source to what it needs, so a wrong type for the kind throws
 * ClassCastException.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.compose.menu.MenuEvent
import app.compose.menu.MenuItemUiState
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.launch

// kind 0 opens the given or the init link; any other kind dispatches a menu item click
internal class RootDeferredAction(
    private val receiver: Any?,
    private val payload: Any?,
    private val source: Any?,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The payload link takes priority. Only when it is null is the Init's nextLink
                // used, and in that case source must be an Init.
                val target = payload as String? ?: (source as Init).nextLink
                val viewModel = receiver as RooActivityViewModel
                if (target == null) {
                    // With no link from either source, AppDaoImpl is launched in the view model's
                    // scope instead of navigating.
                    viewModel.viewModelScope.launch(block = AppDaoImpl(viewModel))
                } else {
                    viewModel.navigationHandler.navigateWithArgs(
                        url = target,
                        noTransition = true,
                    )
                }
            }
            else -> {
                // Reads the item state when invoked, not when the action was built.
                val uiState = (source as MutableState<MenuItemUiState>).value
                val context = receiver as Context
                val onUIAction = payload as (MenuEvent) -> Unit
                // A link outranks the action, so an item with both sends LinkClicked. Chat and
                // cookie-preference actions map to their own events, and any other action gives
                // null.
                val event =
                    uiState.link?.let { url ->
                        MenuEvent.LinkClicked(
                            url = url,
                            tracking = uiState.tracking,
                        )
                    } ?: if (uiState.action == MenuItem.Action.CHAT) {
                        MenuEvent.ChatClicked(context, uiState.tracking)
                    } else if (uiState.action == MenuItem.Action.COOKIE_PREFERENCES) {
                        MenuEvent.CookiesPolicyClicked
                    } else {
                        null
                    }
                // A null event drops the click without calling onUIAction.
                event?.let(onUIAction)
            }
        }
    }
}
