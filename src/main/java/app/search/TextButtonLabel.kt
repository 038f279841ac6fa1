/*
 * Renders a stored label as Text in AppColors.textButtonText, shaped as a composable function of
 * RowScope whose scope is used only as the receiver of with.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.colors.AppColors

internal class TextButtonLabel(
    private val label: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = with(scope) {
        Text(
            text = label,
            color = AppColors.textButtonText,
        )
    }
}
