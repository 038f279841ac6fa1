package app.ui.padding

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.PaddingValues

/**
 * Padding with all four sides set to zero.
 */
val zeroPadding = PaddingValues(0.0f, 0.0f, 0.0f, 0.0f)

/**
 * Each helper takes a plain float, applies it as dp and pads only the sides its name gives.
 */
fun Modifier.paddingHorizontal(size: Float) =
    padding(horizontal = size.dp)

fun Modifier.paddingVertical(size: Float) =
    padding(vertical = size.dp)

fun Modifier.paddingTop(top: Float) =
    padding(top = top.dp)

fun Modifier.paddingBottom(bottom: Float) =
    padding(bottom = bottom.dp)

fun Modifier.paddingStart(start: Float) =
    padding(start = start.dp)

fun Modifier.paddingEnd(end: Float) =
    padding(end = end.dp)
