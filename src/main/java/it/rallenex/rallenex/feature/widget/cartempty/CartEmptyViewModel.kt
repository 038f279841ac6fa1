package it.rallenex.rallenex.feature.widget.cartempty

import analytics.TrackingService
import app.navigation2.NavigationHandler
import tracking.PromoTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import cart.CartViewModel
import it.rallenex.rallenex.data.model.CartEmpty
import request.RequestDelegate
import request.RequestExecutor

class CartEmptyViewModel(
    private val navigationHandler: NavigationHandler,
    val cartViewModel: CartViewModel,
    private val trackingService: TrackingService,
    private val cartUpdateTracker: PromoTracker,
    private val requestDelegate: RequestDelegate
) : ViewModel(), RequestExecutor by requestDelegate {
    /**
     * With a null initial value and no type argument, these infer MutableState<Nothing?>, so they
     * can hold only null.
     */
    val title = mutableStateOf(null, structuralEqualityPolicy())
    val subtitle = mutableStateOf(null, structuralEqualityPolicy())
    val buttonText = mutableStateOf(null, structuralEqualityPolicy())
    val image = mutableStateOf(null, structuralEqualityPolicy())
    val isLoading = mutableStateOf(null, structuralEqualityPolicy())
    val errorMessage = mutableStateOf(null, structuralEqualityPolicy())
    /**
     * A plain property, not snapshot state, so assigning it does not trigger recomposition.
     */
    var cartEmpty: CartEmpty? = null
    val actionState = mutableStateOf(null, structuralEqualityPolicy())
}
