/*
 * Supplies ready-made composable lambdas: two label lambdas that draw caption-style text in the
 * button text color inside a row, and two slots that draw nothing.
 */
package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dynamictext.toAnnotatedText
import androidx.compose.foundation.layout.RowScope
import app.search.StyledTextField
import app.theme.AppTheme
import app.theme.ColorDefaults
import it.rallenex.rallenex.R

object DebugComposables {
    /**
     * The text comes from a string resource, so it follows the app's locale; toAnnotatedText turns
     * it into the form StyledTextField takes.
     */
    val toolbarButtonLabel: @Composable (RowScope.() -> Unit) = {
        StyledTextField(
            text = stringResource(R.string.segn_notification).toAnnotatedText(),
            style = AppTheme.typography.caption.regular.copy(color = ColorDefaults.buttonText)
        )
    }
    /**
     * The word "Change" is a fixed literal, not a resource, so it is not translated.
     */
    val languageButtonLabel: @Composable (RowScope.() -> Unit) = {
        StyledTextField(
            text = "Change".toAnnotatedText(),
            style = AppTheme.typography.caption.regular.copy(color = ColorDefaults.buttonText)
        )
    }


    /**
     * Both empty slots let a caller fill a required content parameter while drawing nothing.
     */
    val emptyListContent: @Composable () -> Unit = {

    }
    val listFooterContent: @Composable () -> Unit = {
    }


}
