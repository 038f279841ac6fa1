package app.ui.modifiers

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Sizes an icon to a square of [size]. */
fun Modifier.iconSize(size: Dp): Modifier = size(size)
