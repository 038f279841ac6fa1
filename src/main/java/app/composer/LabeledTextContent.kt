/*
 * Draws the composer's hint text, taking its wording from the composer_hint string resource and
 * its text colour from the sys_neutral_light colour resource.
 */
package app.composer

import it.rallenex.rallenex.R
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.RectangleShape

/**
 * Accessibility services read label, which is separate from the visible hint.
 */
internal class LabeledTextContent(
    private val label: String,
    private val activeColor: Color,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        val hint = stringResource(R.string.composer_hint)
        ComposerHint(
            hint = hint,
            hintTextColor = colorResource(R.color.sys_neutral_light),
            modifier = Modifier
                .semantics { this.contentDescription = label }
                .background(
                    color = if (selected) {
                        // While selected is true, the caller's active colour fills the rectangle
                        // behind the hint.
                        activeColor
                    } else {
                        // While selected is false, the background falls back to the
                        // comp_cell_color resource, whatever activeColor holds.
                        colorResource(R.color.comp_cell_color)
                    },
                    shape = RectangleShape
                ),
        )
    }
}
