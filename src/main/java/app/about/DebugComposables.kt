package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dynamictext.toAnnotatedText
import app.layout.ColumnScope
import app.layout.StickyWidgetScope
import app.search.StyledTextField
import app.theme.AppTheme
import app.theme.ColorDefaults
import it.rallenex.rallenex.R

object DebugComposables {
    val debugButtonLambda: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = stringResource(R.string.segn_notification).toAnnotatedText(),
            style = AppTheme.current.secondaryStyles.regular.copy(color = ColorDefaults.buttonText)
        )
    }
    /**
     * This label is hard-coded, while the debug label comes from a string resource.
     */
    val changeButtonLambda: @Composable (ColumnScope.() -> Unit) = {
        StyledTextField(
            text = "Change".toAnnotatedText(),
            style = AppTheme.current.secondaryStyles.regular.copy(color = ColorDefaults.buttonText)
        )
    }


    /**
     * Empty on purpose: these give slots their content but draw nothing.
     */
    val widgetContentLambda: @Composable (ColumnScope.() -> Unit) = {

    }
    val stickyWidgetLambda: @Composable StickyWidgetScope.() -> Unit = {
    }


}
