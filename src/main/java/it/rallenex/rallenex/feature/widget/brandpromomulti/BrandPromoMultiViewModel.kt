/*
 * Keeps a promo state as Compose state and exposes its cart, navigation, tracking and dispatch
 * collaborators as public properties.
 */
package it.rallenex.rallenex.feature.widget.brandpromomulti

import app.navigation2.NavigationHandler
import tracking.PromoTracker
import promo.PromoState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import dispatch.Dispatcher
import cart.CartViewModel

class BrandPromoMultiViewModel(
    val cartViewModel: CartViewModel,
    val navigationHandler: NavigationHandler,
    val trackingService: PromoTracker,
    val dispatcher: Dispatcher
) : ViewModel() {
     /**
      * Starts from a default PromoState and can be read only through getPromoState, so callers
      * cannot replace it.
      */
     private val promoState = mutableStateOf(PromoState(), structuralEqualityPolicy())
    fun getPromoState(): PromoState = promoState.value
}
