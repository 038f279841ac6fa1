/*
 * Renders a list item as an offer widget wired to the adapter's UI action handler.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.compose.ContentLambda
import app.offers.OfferWidget
import it.rallenex.rallenex.data.model.Offer

class OfferItemContent( private val adapter: WidgetListAdapter) : ContentLambda {
    @Composable
    override  operator fun invoke(t: Any?, l: L_2?, l1: L_2?) {
        // Throws on the cast if the item is not an Offer.
        OfferWidget(
            offer = t as Offer,
            onUiAction = adapter.onUiAction
        )
    }
}
