/*
 * Keeps a private Compose state holding a default ProductState; nothing exposes it, so only code
 * inside this class can read or change it.
 */
package it.rallenex.rallenex.feature.widget.product

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler
import productui.ProductState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.TrackingService

class ProductViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    private val state = mutableStateOf(ProductState(), structuralEqualityPolicy())

}
