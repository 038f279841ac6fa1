/*
 * Stacks each widget vertically in list order, drawing it with renderItem and passing every widget
 * the same onUIAction callback; an empty list gives an empty Column.
 */
package app.jalvefen

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.architecture.UiAction
import app.layout.renderItem
import it.rallenex.rallenex.data.model.Widget

@Composable
internal fun WidgetListContent(
    widgets: List<Widget>,
    onUIAction: (UiAction) -> Unit,
) {
    Column {
        widgets.forEach { widget ->
            widget.renderItem(
                onUIAction = onUIAction
            )
        }
    }
}
