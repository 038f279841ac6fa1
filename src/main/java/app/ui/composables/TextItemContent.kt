/*
 * Renders a list item as a text widget that reports UI actions to the adapter.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.compose.ContentLambda
import app.ui.widget.TextWidget
import it.rallenex.rallenex.data.model.Text

class TextItemContent( private val adapter: WidgetListAdapter) : ContentLambda {
    @Composable
    override  operator fun invoke(t: Any?, l: L_2?, l1: L_2?) {
        // Non-Text items fail the cast.
        TextWidget(text = t as Text, onUiAction = adapter.onUiAction)
    }
}
