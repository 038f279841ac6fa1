/*
 * Holds what ImageView shows: the optional link, description, background and URL, an icon that
 * defaults to the NONE icon, and the rounding flag.
 */
package app.components2

import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.DynamicIcon
import app.ui.theme.Color2
import app.ui.icons.DynamicIconFactory

data class ImageUIState(
    val link: String? = null,
    val accessibilityDescription: String? = null,
    val background: Color2? = null,
    val url: String? = null,
    val icon: DynamicIcon = DynamicIconFactory.create(AppIcon.NONE),
    val isRounded: Boolean = false
)
