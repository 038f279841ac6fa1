/*
 * Implements a composable of (Category, L_2, L_2) that draws p1 through CategoryWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.category.CategoryWidget
import it.rallenex.rallenex.data.model.Category

class CategoryContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Category, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Category, p2: L_2, p3: L_2) {
        // Actions raised by the category widget are forwarded to viewModel.onAction.
        CategoryWidget(
            category = p1,
            onAction = viewModel.onAction
        )
    }
}
