/*
 * Builds the body of a collapsing app bar row with a square navigation slot, a centered title and
 * trailing actions. The returned lambda reads heightState and offsetState each time it runs, so
 * the slot width and whether the title shows follow those states at every composition, not at the
 * moment AppBarContent is called.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The navigation icon slot fills the bar's height; its width is set per call. */
private val NavigationIconModifier = Modifier.fillMaxHeight()

/**
 * Returns the row body instead of drawing it, so the caller supplies the RowScope. maxHeight is
 * only compared with the current height to decide whether the title appears.
 */
fun AppBarContent(
    navigationIcon: (@Composable () -> Unit)?,
    heightState: MutableState<Dp>,
    maxHeight: Dp,
    offsetState: MutableState<Float>,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    alphaState: MutableState<Float>,
): @Composable RowScope.() -> Unit = {
    if (navigationIcon == null) {
        // With no icon, an empty spacer of the same width takes the slot, so the title row starts
        // at the same place. For example, a 56dp height leaves a 56dp gap.
        Spacer(Modifier.width(heightState.value))
    } else {
        // The slot width tracks the bar's current height, so the icon area stays square as the bar
        // shrinks.
        Row(NavigationIconModifier.width(heightState.value), verticalAlignment = Alignment.CenterVertically) {
            // The icon is drawn at full content alpha, while the actions below are dimmed to
            // medium.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = navigationIcon)
        }
    }
    Row(
        Modifier.fillMaxHeight().weight(1f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // the title shows unless the bar is at its full height and not offset
        if (heightState.value != maxHeight || offsetState.value != 0f) {
            // For example, with maxHeight 64dp, a height of 64dp and an offset of 0f, the title is
            // skipped. A height of 56dp or any nonzero offset makes it appear in h6 style.
            ProvideTextStyle(MaterialTheme.typography.h6) { title() }
        }
    }
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // The actions keep their own width and are pushed to the end, and the weighted title row
        // takes whatever space remains.
        Row(
            Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}
