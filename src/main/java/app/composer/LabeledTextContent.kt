package app.composer

import it.rallenex.rallenex.R
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.bridge2.AppUtils
import s0.X_2

internal class LabeledTextContent(
    private val label: String,
    private val activeColor: Color,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        val hint = AppUtils.stringResource(R.string.composer_hint)
        // The visible text is always the fixed hint resource, while label is exposed only as the
        // content description, so screen readers announce label instead.
        ComposerUi.ComposerHint(
            text = hint,
            textColor = colorResource(R.color.sys_neutral_light),
            modifier = Modifier
                .semantics { this.contentDescription = label }
                .background(
                    color = if (selected) {
                        // The caller's color applies only when selected.
                        activeColor
                    } else {
                        colorResource(R.color.comp_cell_color)
                    },
                    shape = X_2.a
                ),
        )
    }
}
