/*
 * Applies an aspect ratio to a modifier through a plain two-argument function object.
 */
package app.offers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

object AspectRatioFunction : Function2<Modifier, Float, Modifier> {
    override fun invoke(mod: Modifier, value: Float): Modifier {
        return mod.aspectRatio(value)
    }
}
