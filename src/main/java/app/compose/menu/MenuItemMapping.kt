/*
 * Converts a data-layer MenuItem into a MenuItemUIState, turning its text fields into annotated
 * strings and filling in defaults for missing style and badge colour.
 */
package app.compose.menu

import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.MenuItem

fun MenuItem.toMenuItemUiState(): MenuItemUIState {
    return MenuItemUIState(
        link = link,
        tracking = tracking,
        style = style ?: MenuItem.Style.NONE,
        text = text.buildAnnotatedString(),
        subtext = subtext?.buildAnnotatedString(),
        title = title?.buildAnnotatedString(),
        subtitle = subtitle?.buildAnnotatedString(),
        badge = badge?.let { buildAnnotatedStringWithFallback(it, Color2.WHITE) },
        badgeColor = badgeBackground ?: Color2.PURPLE_100,
        icon = icon,
        iconLeft = iconLeft,
        image = image,
        action = action,
    )
}
