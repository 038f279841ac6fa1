package profile.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope as LayoutScope
import app.search.LoadingIndicator

object WidgetScreenLambdas {

    /**
     * Shows a loading indicator centred in the layout; widgetScreenB renders the same content.
     */
    val widgetScreenA: @Composable LayoutScope.() -> Unit = {
        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }

    val widgetScreenB: @Composable LayoutScope.() -> Unit = {
        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }

}
