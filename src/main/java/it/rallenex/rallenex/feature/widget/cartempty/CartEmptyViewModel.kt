/*
 * Holds observable texts, image, loading and error state for an empty-cart view, plus the last
 * CartEmpty model as a plain field. Request execution is not implemented here. It is handed in
 * full to the injected RequestDelegate through Kotlin interface delegation.
 */
package it.rallenex.rallenex.feature.widget.cartempty

import analytics.TrackingService
import app.navigation2.NavigationHandler
import tracking.PromoTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.AnnotatedString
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
     * Each starts as null until a value is stored.
     */
    val title = mutableStateOf<AnnotatedString?>(null, structuralEqualityPolicy())
    val subtitle = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val buttonText = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val image = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * A nullable Boolean, so a loading state that is not yet known stays distinct from false.
     */
    val isLoading = mutableStateOf<Boolean?>(null, structuralEqualityPolicy())
    val errorMessage = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var cartEmpty: CartEmpty? = null
    /**
     * With only null as its argument, the type is inferred as Nothing?, so this state can never
     * hold anything but null.
     */
    val actionState = mutableStateOf(null, structuralEqualityPolicy())
}
