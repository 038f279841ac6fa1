/*
 * Two identical composable lambdas, each centering a LoadingIndicator in the caller's Box; the
 * BoxScope receiver is what makes Modifier.align available.
 */
package profile.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope
import app.search.LoadingIndicator

object WidgetScreenLambdas {

    val widgetScreenA: @Composable BoxScope.() -> Unit = {
        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }

    val widgetScreenB: @Composable BoxScope.() -> Unit = {
        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }

}
