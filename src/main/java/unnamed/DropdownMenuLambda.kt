/*
 * Private composable that passes its expansion flag, offset, dismiss callback, modifier, color,
 * popup properties and lazy list content straight to DropdownMenu.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties

@Composable
private fun  DropdownMenuLambda(expanded: Boolean, offset: Int, onDismiss: () -> Unit, modifier: Modifier, color: Long, properties: PopupProperties, content: LazyListScope.() -> Unit) {
    DropdownMenu(expanded, offset, onDismiss, modifier, color, properties, content)
}
