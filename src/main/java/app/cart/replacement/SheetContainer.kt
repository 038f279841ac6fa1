/*
 * Wraps the replacement sheet's content in animated visibility, so toggling visible slides and
 * fades it in or out instead of swapping it abruptly.
 */
package app.cart.replacement

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The replacement sheet's frame: its content slides in from the bottom while visible. */
@Composable
internal fun SheetContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // Each offset lambda returns the full height, so a 400px sheet starts 400px below its place
    // and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut(),
    ) {
        content()
    }
}
