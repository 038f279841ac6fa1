/*
 * Holds a cart recap widget's state: a private Compose state that callers can only read through
 * getRecapState, and a recap model that other code sets.
 */
package it.rallenex.rallenex.feature.widget.cartrecap

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import commerce.PriceFormatter
import it.rallenex.rallenex.data.model.CartRecap
import app.navigation2.NavigationHandler
import recapstate.CartRecapState
import tracking.TrackingService

class CartRecapViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    val recapHelper: PriceFormatter
) : ViewModel() {

    /**
     * Being private, this can only be read from outside, and this class never assigns it a new
     * value.
     */
    private val recapState = mutableStateOf(CartRecapState())

    fun getRecapState() = recapState.value

    var cartRecap : CartRecap? = null
}
