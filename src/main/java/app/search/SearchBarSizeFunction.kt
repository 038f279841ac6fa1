package app.search

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

/**
 * Sizes an element to the width and height of the given [DpSize].
 */
object SearchBarSizeFunction : (Modifier, DpSize) -> Modifier {
    /**
     * DpSize(24.dp, 16.dp) adds size(24.dp, 16.dp) to the incoming modifier.
     */
    override fun invoke(sizeFunction: Modifier, size: DpSize): Modifier =
        sizeFunction.size(size.width, size.height)
}
