/*
 * Modifier transform that adds paddingDp as start padding, so 8f gives 8.dp on the start side
 * only.
 */
package app.architecture

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class PaddingModifier(private val paddingDp: Float) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(start = paddingDp.dp)
    }
}
