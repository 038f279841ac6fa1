/*
 * Draws a full-width, start-arranged, vertically centered row that applies the given window insets
 * and padding around a fixed 56 dp content height, with children supplied as a RowScope lambda.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lays out the content in a row with the given insets and padding.
 */
/** Height of the app bar row, without insets and padding. */
private val RowHeight = 56.dp

class ComposableContent(
    val state: WindowInsets,
    val theme: PaddingValues,
    val content: @Composable RowScope.() -> Unit,
) {
    @Composable
    fun Content() {
        // Order matters: insets and padding sit outside the height, so with a 24 dp top inset and
        // 8 dp top and bottom padding the row takes 56 + 24 + 16 = 96 dp.
        Row(
            modifier = Modifier.fillMaxWidth().windowInsetsPadding(state).padding(theme).height(RowHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}
