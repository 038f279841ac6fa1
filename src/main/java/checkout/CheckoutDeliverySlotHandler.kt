package checkout

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.product.DeliverySlotContent
import com.google.android.gms.internal.measurement.b2_2
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection

class CheckoutDeliverySlotHandler(
    val slotSection: CheckoutDeliverySlotSection,
    val fragment: CheckoutFragment,
) :
    (Any?) -> Unit {
    /**
     * The argument is ignored; every call rebuilds the slot list content from the view model's
     * current state.
     */
    override fun invoke(state: Any?) {
        val uiState = fragment.deliverySlotViewModel.deliverySlotState
        val deliverySlotListView = slotSection.slotListView
        // Composition is disposed when the view tree lifecycle is destroyed, not when the view
        // detaches.
        deliverySlotListView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        deliverySlotListView.setContent {
            DeliverySlotContent(
                state = uiState,
                section = slotSection,
            )
        }
        b2_2.J(slotSection.stateSwitcher, 0)
        b2_2.J(slotSection.slotSwitcher, 0)
    }
}
