/*
 * Lays out body in a row between an optional header and footer, 4 dp apart; the body takes the
 * width that the others leave.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TitledContent(
    private val title: String,
    private val header: (@Composable () -> Unit)?,
    private val footer: (@Composable () -> Unit)?,
    private val body: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Header and footer are only shown when the title is not empty.
            if (title.isNotEmpty()) header?.invoke()
            // weight(1f) gives the Box whatever width remains after the header and footer are
            // measured.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
            ) {
                // In TextFieldContent, body is the inner text field.
                body()
            }
            if (title.isNotEmpty()) footer?.invoke()
        }
    }
}
