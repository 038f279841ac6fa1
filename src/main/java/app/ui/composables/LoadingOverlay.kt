/*
 * Stacks a dimming layer with a centred spinner over the content while loading. The content stays
 * composed in both states.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorDefaults

/** Shows [content], covered by a dimmed layer with a progress indicator while [isLoading]. */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier, isLoading: Boolean, content: @Composable () -> Unit) {
    Box(modifier = modifier) {
        content()
        if (isLoading) {
            // matchParentSize sizes the layer to the Box as measured from the content, so the
            // overlay never makes the Box larger. Being drawn after the content, it sits on top.
            Box(
                modifier = Modifier.matchParentSize().background(ColorDefaults.overlay),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorDefaults.accent)
            }
        }
    }
}
