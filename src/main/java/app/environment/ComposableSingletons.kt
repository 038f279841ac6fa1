package app.environment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.ColorDefaults
import app.dynamictext.AnnotatedText
import app.search.StyledTextField
import app.theme.AppTheme

/**
 * Each lambda is built once and held here, so every caller gets the same instance for the button
 * content.
 */
internal object ComposableSingletons {
    val restartAppButton: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = AnnotatedText("Restart App"),
            style = AppTheme.textStyles.primary.copy(
                color = ColorDefaults.restartColor
            )
        )
    }

    /**
     * stringResource needs a composition, so this label is resolved only when the slot is drawn.
     */
    val environmentButton: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = AnnotatedText(stringResource(R.string.debug_environment_set)),
            style = AppTheme.textStyles.secondary.copy(
                color = ColorDefaults.environmentColor
            )
        )
    }
}
