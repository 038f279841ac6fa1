/*
 * Compose Modifier shorthands for side or axis padding. Float overloads read the number as dp
 * through .dp, and Dp overloads pass the value through unchanged. zeroPadding is a PaddingValues
 * with all four sides set to zero.
 */
package app.ui.padding

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

val zeroPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)

/**
 * paddingHorizontal(8f) gives 8 dp on both the start and end edges.
 */
fun Modifier.paddingHorizontal(size: Float) =
    padding(horizontal = size.dp)

fun Modifier.paddingVertical(size: Float) =
    padding(vertical = size.dp)

fun Modifier.paddingTop(top: Float) =
    padding(top = top.dp)

fun Modifier.paddingBottom(bottom: Float) =
    padding(bottom = bottom.dp)

/**
 * Start and end follow layout direction, so in a right-to-left layout start is the right edge.
 */
fun Modifier.paddingStart(start: Float) =
    padding(start = start.dp)

fun Modifier.paddingEnd(end: Float) =
    padding(end = end.dp)

/** The same helpers for sizes that are already in dp. */
fun Modifier.paddingHorizontal(size: Dp) =
    padding(horizontal = size)

fun Modifier.paddingVertical(size: Dp) =
    padding(vertical = size)

fun Modifier.paddingTop(top: Dp) =
    padding(top = top)

fun Modifier.paddingBottom(bottom: Dp) =
    padding(bottom = bottom)

fun Modifier.paddingStart(start: Dp) =
    padding(start = start)

fun Modifier.paddingEnd(end: Dp) =
    padding(end = end)

/** The padding of a list row: [spacing] on every side. */
fun Modifier.listItemPadding(spacing: Dp) =
    padding(spacing)
