package it.rallenex.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the design system's components, for code outside the Compose theme. */
object DesignSystemTheme {
    val dimensions = Dimensions()

    class Dimensions(val badge: Badge = Badge())

    class Badge(val iconSize: Dp = 16.dp)
}
