/*
 * Lays out a full-width, end-aligned row whose children come from the theme lambda and whose start
 * padding is the content state, read in pixels and converted with the current density. When the
 * row is positioned, a SliderDragHandler receives its coordinates and may write content, screen
 * and viewModel. The padding can therefore change after the first layout and recompose the row.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Shows content inside a row whose start padding comes from the given state.
 */
class BoxedContent(
    val state: Dp,
    val theme: @Composable RowScope.() -> Unit,
    val content: MutableState<Float>,
    val screen: MutableState<Float>,
    val viewModel: MutableState<Dp>,
) {
    @Composable
    fun Content() {
        val density = LocalDensity.current
        // The handler is rebuilt only when state or density changes; it keeps the MutableState
        // objects it was first built with.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = with(density) { content.value.toDp() })
                .onGloballyPositioned(
                    remember(state, density) { SliderDragHandler(state, density, screen, viewModel, content) }
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            theme()
        }
    }
}
