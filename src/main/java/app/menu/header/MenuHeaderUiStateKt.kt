/*
 * Maps a MenuHeader model to its UI state, turning its texts into annotated strings coloured by
 * the header style.
 */
package app.menu.header

import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.MenuHeader

fun MenuHeader.toMenuHeaderUiState(): MenuHeaderUIState {
    // MENU headers get a white title and subtitle; every other style, including SECTION, gets
    // BLACK_100.
    val textColor = when(style) {
        MenuHeader.Style.MENU -> Color2.WHITE
        else -> {
            Color2.BLACK_100
        }
    }
    val title = title?.let { buildAnnotatedStringWithFallback(it, textColor) }
    val subtitle = subtitle?.let { buildAnnotatedStringWithFallback(it, textColor) }
    // The description always uses GRAY_80 whatever the style; each null text stays null.
    val description = description?.let { buildAnnotatedStringWithFallback(it, Color2.GRAY_80) }
    // Only the first button is kept; a null or empty list gives null.
    val button = buttons?.firstOrNull()
    return MenuHeaderUIState(
        style = style,
        title = title,
        subtitle = subtitle,
        description = description,
        backgroundColor = backgroundColor,
        borderStyle = borderStyle,
        button = button,
        avatar = avatar
    )
}
