package app.cart2

import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.ui.composables.UiEvents
import cart.CartViewModel
import kotlinx.coroutines.CoroutineDispatcher

class CartItemViewModel(
    val navigationHandler: AppNavigator,
    val cartViewModel: CartViewModel,
    val trackingService: EventTracker,
    val cartNotifier: UiEvents,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Only this class can replace the state, and Compose observes every replacement.
     */
    var state by mutableStateOf(CartItemUIState())
        private set
}
