/*
 * Immutable header data: a color, logo, address icon, optional selected address text, and optional
 * menu and address links.
 */
package app.hub

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.DynamicIcon

data class HubHeaderState(
    val color: Color,
    val menuLink: String?,
    val logo: DynamicIcon,
    val selectedAddress: AnnotatedString?,
    val addressIcon: DynamicIcon,
    val addressLink: String?
)
