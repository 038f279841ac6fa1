/*
 * Adapts a RowScope composable into a plain no-argument composable by hosting it in a Row that
 * packs children from the start edge and aligns them to the top.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ScaffoldContent(private val content: @Composable RowScope.() -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
        ) {
            content()
        }
    }
}
