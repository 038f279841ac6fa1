/*
 * Renders each widget of the UI state inside a Box with an equal weight, so the items in one row
 * share its width evenly.
 */
package app.flowrow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.renderItem
import app.architecture.UiAction

@OptIn(ExperimentalLayoutApi::class)
class FlowRowItemsLayout(
    private val uiState: FlowRowWidgetUIState,
    private val onAction: (UiAction) -> Unit
) {

    @Composable
    fun FlowRowScope.Content() {
        
        uiState.list.forEach { widget ->
            val itemWidth = 1.0f
            
            // In FlowRow, a weight splits a row among the items that are in that row. With three
            // columns, a full row gives each box a third of the width, and a last row holding one
            // item lets that box fill the whole width.
            Box(
                modifier = Modifier
                    .weight(itemWidth, fill = true),
                contentAlignment = Alignment.TopCenter
            ) {
                // The widget is centred horizontally at the top of its box.
                widget.renderItem(
                    onUIAction = onAction
                )
            }
        }
    }
}
