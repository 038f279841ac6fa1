/*
 * Draws the attach-icon drawable at the composer icon size on a transparent rectangular
 * background, tinted with color and described by text. It needs no box scope, so it can fill any
 * composable slot.
 */
package app.composer

import it.rallenex.rallenex.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

/** Icon content passed as a composable slot. */
internal class AttachIconContent(
    val text: String,
    val color: Color,
) {
    @Composable
    operator fun invoke() {
        val painter = painterResource(R.drawable.zma_composer_attach_icon)
        val iconModifier = Modifier
            .size(dimensionResource(R.dimen.zma_composer_icon_size))
            .background(Color.Transparent, RectangleShape)
        // The positional arguments are painter, content description, modifier and tint.
        Icon(painter, text, iconModifier, color)
    }
}
