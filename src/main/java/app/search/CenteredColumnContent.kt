/*
 * A callable wrapper that lays out its composable content in a full-width row of fixed height,
 * with a fixed gap between children.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class CenteredColumnContent(
    private val height: Dp,
    private val spacing: Dp,
    private val content: @Composable RowScope.() -> Unit,
) {

    @Composable
    operator fun invoke() {
        // selectableGroup marks the row so accessibility services treat its selectable children as
        // one group.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).height(height).selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            content()
        }
    }
}
