/*
 * Renders a list item as a menu item widget, passing on the adapter's UI action handler.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.compose.ContentLambda
import app.compose.menu.MenuItemWidget
import it.rallenex.rallenex.data.model.MenuItem

class MenuItemContent( private val adapter: WidgetListAdapter) : ContentLambda {
    @Composable
    override  operator fun invoke(t: Any?, l: L_2?, l1: L_2?) {
        // The item must be a MenuItem, otherwise the cast throws.
        MenuItemWidget(
            menu = t as MenuItem,
            onUiAction = adapter.onUiAction
        )
    }
}
