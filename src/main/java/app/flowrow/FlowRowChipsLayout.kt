/*
 * Renders each widget of the UI state in list order inside a FlowRow scope, passing the action
 * callback along. Wrapping and spacing come from the enclosing FlowRow.
 */
package app.flowrow

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.renderItem
import app.architecture.UiAction

@OptIn(ExperimentalLayoutApi::class)
class FlowRowChipsLayout(
    private val uiState: FlowRowWidgetUIState,
    private val onAction: (UiAction) -> Unit
) {

    /**
     * As an extension on FlowRowScope, this can only be called inside a FlowRow block.
     */
    @Composable
    fun FlowRowScope.Content() {
        uiState.list.forEach { widget ->
            widget.renderItem(
                modifier = Modifier,
                onUIAction = onAction
            )
        }
    }
}
