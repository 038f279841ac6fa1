/*
 * Draws the composer's send button as a fixed-size circle whose opacity and tap handling both
 * follow enabled, so a disabled button looks dimmed and ignores taps.
 */
package app.composer

import it.rallenex.rallenex.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role

/**
 * The composer's send button: a round [content] that calls [onClick] while [enabled]; disabled it
 * is dimmed and ignores taps.
 */
@Composable
internal fun SendButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Clip comes before clickable, so the press ripple is drawn inside the circle. The alpha of
    // 0.4 dims the whole content while disabled.
    Box(
        modifier
            .size(dimensionResource(R.dimen.zma_composer_send_button_size))
            .clip(CircleShape)
            .alpha(if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The caller's content sits centred in the circle; the button adds no icon of its own.
        content()
    }
}
