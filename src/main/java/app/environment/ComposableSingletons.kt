/*
 * Holds two shared composable lambdas that run in a ColumnScope and render a StyledTextField with
 * body typography in a fixed colour, for use as button content.
 */
package app.environment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.rallenex.rallenex.R
import app.theme.ColorDefaults
import androidx.compose.ui.text.AnnotatedString
import app.search.StyledTextField
import app.ui.theme.AppTypography

internal object ComposableSingletons {
    /**
     * The label is a fixed English literal and the primary body style is recoloured with the
     * restart colour.
     */
    val restartAppButton: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = AnnotatedString("Restart App"),
            style = AppTypography.body.primary.copy(
                color = ColorDefaults.restartColor
            )
        )
    }

    /**
     * The label comes from a string resource, so it is read in composition and follows the device
     * locale.
     */
    val environmentButton: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = AnnotatedString(stringResource(R.string.debug_environment_set)),
            style = AppTypography.body.secondary.copy(
                color = ColorDefaults.environmentColor
            )
        )
    }
}
