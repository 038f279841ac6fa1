/*
 * Keeps the orders screen's loading visuals in object properties, so the same lambda instances are
 * reused across compositions.
 */
package feature.profile.orders

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorDefaults

object OrdersScreenSingletons {
    // Composable lambdas handed to the orders screen's WidgetScreen
    val skeletonContent: @Composable () -> Unit = { OrdersLoadingSkeleton.showSkeleton() }

    /**
     * The BoxScope receiver is needed for align: the indeterminate progress bar spans the full
     * width at the top of the enclosing Box.
     */
    val widgetContent: @Composable BoxScope.() -> Unit = {
        val progressModifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth(1f)
        LinearProgressIndicator(
            modifier = progressModifier,
            color = ColorDefaults.accent,
            trackColor = ColorDefaults.track,
        )
    }
}
