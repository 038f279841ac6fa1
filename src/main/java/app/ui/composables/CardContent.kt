/*
 * Adapts a Card to a composable function type taking two L_2 values, and draws it with cardWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.card.cardWidget
import it.rallenex.rallenex.data.model.Card

class CardContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Card, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Card, p2: L_2, p3: L_2) {
        // Card actions go to the shared viewModel.onAction handler held by this instance.
        cardWidget(
            card = p1,
            onAction = viewModel.onAction
        )
    }
}
