package it.rallenex.rallenex.feature.widget.product

import androidx.lifecycle.ViewModel
import navigation.NavigationHandler
import productui.ProductState
import statefactory.mutableStateOf
import statepolicy.StatePolicies
import tracking.TrackingService

class ProductViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    /**
     * Starts from a default ProductState under StatePolicies.
     */
    private val state = mutableStateOf(ProductState(), StatePolicies)

}
