/*
 * Content lambda for a button that draws the negative label of an EditAlertDialogData in the
 * primary color.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.ColorDefaults

internal class DismissButtonLabel(private val labels: EditAlertDialogData) :
    @Composable (RowScope) -> Unit {
    /**
     * A null label becomes empty text; the RowScope argument is unused.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = labels.buttonNegative.orEmpty(),
            color = ColorDefaults.primary
        )
    }
}
