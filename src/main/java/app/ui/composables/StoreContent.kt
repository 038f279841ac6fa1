/*
 * Implements a composable of (Store, L_2, L_2) that draws p1 with StoreWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.product.compose.StoreWidget
import it.rallenex.rallenex.data.model.Store

class StoreContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Store, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Store, p2: L_2, p3: L_2) {
        // Store widget actions are routed to the onAction of the held view model.
        StoreWidget(
            store = p1,
            onAction = viewModel.onAction
        )
    }
}
