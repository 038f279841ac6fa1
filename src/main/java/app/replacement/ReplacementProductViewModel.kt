/*
 * Holds a replacement card's state and the services its two actions use. Each handler builds a new
 * action around this view model and runs it at once. Those actions read and write uiState
 * directly.
 */
package app.replacement

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.checkout.CheckoutNetworkSource
import app.coroutine.IoDispatcher
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus

internal class ReplacementProductViewModel(
    internal val widgetListViewHelper: ScreenEventBus,
    internal val navigationHandler: AppNavigator,
    internal val trackingService: EventTracker,
    internal val productRepository: CheckoutNetworkSource,
    internal val dispatcher: IoDispatcher,
) : ViewModel() {

    /**
     * With neverEqualPolicy, every assignment counts as a change, so writing a copy equal to the
     * current state still notifies readers.
     */
    internal val uiState = mutableStateOf(
        ReplacementProductUIState(),
        policy = neverEqualPolicy()
    )

    internal fun getUiState(): ReplacementProductUIState {
        return uiState.value
    }

    /** A tap on the card opens the product's link. */
    internal fun onReplacementProductClick() = OpenProductLinkAction(this)()

    /** The toggle selects this product as the replacement and submits it. */
    internal fun onSelectReplacementProduct() = ConfirmReplacementAction(this)()
}
