/*
 * Provides the loading placeholder that the survey popup shows while its data request runs.
 */
package survey.popup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator
import app.ui.padding.paddingVertical
import app.ui.theme.LocalDimensions

object SurveyPopUpResources {

    /**
     * This is a stored lambda, so every caller gets the same instance. It centres the indicator in
     * a full-size box padded vertically by the medium spacing.
     */
    val loadingContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paddingVertical(LocalDimensions.current.containerSpacing.medium)
        ) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
