/*
 * Draws the attach-button drawable as an icon centred in the surrounding box. The icon is sized
 * from a dimension resource, tinted with color, and uses text as its content description.
 */
package app.composer

import it.rallenex.rallenex.R
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

/** Icon content placed inside the attach button's box scope. */
internal class AttachButtonContent(
    val text: String,
    val color: Color,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        val painter = painterResource(R.drawable.zma_composer_attach_button)
        // align exists only inside a BoxScope, so the scope passed in must be the box that should
        // centre the icon.
        val iconModifier = with(scope) {
            Modifier.size(dimensionResource(R.dimen.zma_composer_icon_size)).align(Alignment.Center)
        }
        // The positional arguments are painter, content description, modifier and tint.
        Icon(painter, text, iconModifier, color)
    }
}
