/*
 * Holds the collaborators and display state for a cart footer widget. Cart, navigation, tracking
 * and formatting objects are injected, and the footer model and three optional styled texts are
 * plain vars that other code sets. Checkout availability comes from the cart store as LiveData.
 */
package it.rallenex.rallenex.feature.widget.cartfooter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cart.CartViewModel
import commerce.PriceFormatter
import commerce.ProductRepository
import concurrency.CoroutineDispatchers
import it.rallenex.rallenex.data.model.CartFooter
import app.navigation2.NavigationHandler
import scheduling.DefaultCoroutineDispatchers
import text.StyledText
import tracking.TrackingService

class CartFooterViewModel(
    val cartViewModel: CartViewModel,
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    val priceFormatter: PriceFormatter,
    val productFormatter: ProductRepository,
    addressBook: DefaultCoroutineDispatchers
) : ViewModel(){

    val addressBook: CoroutineDispatchers = addressBook
    var initialized = true
    var cartFooter : CartFooter? = null
    /**
     * This is read once, when the view model is built, and the returned LiveData is kept, so
     * observers follow that LiveData rather than a copied flag.
     */
    val canCheckout: LiveData<Boolean> = cartViewModel.cartStore.canCheckout()
    var pendingText: StyledText? = null
    var errorText: StyledText? = null
    var hintText: StyledText? = null
}
