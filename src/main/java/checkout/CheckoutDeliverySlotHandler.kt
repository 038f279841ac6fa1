/*
 * Renders the delivery slot list as Compose content inside the slot section, then shows the first
 * child of both view switchers. The argument is ignored. The data shown is read from the delivery
 * slot view model's state on each call.
 */
package checkout

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.ThemeLocals
import availability.AvailabilityContent
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection

class CheckoutDeliverySlotHandler(
    val slotSection: CheckoutDeliverySlotSection,
    val fragment: CheckoutFragment,
) :
    (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val uiState = fragment.deliverySlotViewModel.deliverySlotState
        val deliverySlotListView = slotSection.slotListView
        // The composition is disposed when the view tree's lifecycle is destroyed, so the content
        // set here does not outlive those views.
        deliverySlotListView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        deliverySlotListView.setContent {
            ThemeLocals.ThemeContent {
                AvailabilityContent(
                    state = uiState.state,
                    mainAvailability = false,
                    onClick = uiState::selectDay,
                    // A Plus-locked hour opens the Plus modal instead of being selected.
                    onHourClick = CheckoutHourCallback(fragment, 2),
                )
            }
        }
        slotSection.stateSwitcher.displayedChild = 0
        slotSection.slotSwitcher.displayedChild = 0
    }
}
