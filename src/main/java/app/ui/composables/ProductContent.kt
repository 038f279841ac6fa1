/*
 * Implements a composable of (Product, L_2, L_2) that draws p1 through ProductWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.ui.product.ProductWidget
import it.rallenex.rallenex.data.model.Product

class ProductContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Product, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Product, p2: L_2, p3: L_2) {
        // Product actions are handed to viewModel.onAction, which is read each time invoke runs.
        ProductWidget(
            product = p1,
            onAction = viewModel.onAction
        )
    }
}
