/*
 * Dispatches one of three checkout callbacks by kind. Kind 0 refetches the payment, voucher and
 * recap sections and ignores the value it receives. Kind 1 expands and scrolls to the
 * delivery-slot section on true, or collapses it on false. Any other kind handles a tapped hour. A
 * Plus-locked hour opens a content modal and is not selected; every other hour is selected in the
 * delivery slot view model.
 */
package checkout

import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import app.ui.composables.UiEvents
import payment.ButtonHelpers
import app.widget.WidgetListModal

class CheckoutHourCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val paymentMethodCard = p1 as ButtonHelpers
                fragmentRef.recapController?.fetchCheckout(setOf("payment_method", "meal_vouchers", "recap"))
            }

            1 -> {
                val result = p1 as Boolean
                if (result) {
                    fragmentRef.deliverySlotViewModel.expand()
                    fragmentRef.scrollToSection(fragmentRef.binding.deliverySlotSection)
                } else {
                    fragmentRef.deliverySlotViewModel.collapse()
                }
            }

            else -> {
                val item = p1 as Hour
                // The lock is found by comparing the hour's style string with the PLUS_LOCKED
                // style name.
                if (item.style == Hour.Style.PLUS_LOCKED.styleName) {
                    val viewModel = fragmentRef.recapController
                    val checkoutData = viewModel?.checkoutData
                    val badgeName = checkoutData?.modalWithContent
                    // The modal needs both a controller and modal content from the last checkout.
                    // If either is missing, tapping a locked hour does nothing.
                    if (viewModel != null && badgeName != null) {
                        // The button handler first dismisses the modal, then opens the button's
                        // link or subscribes when there is no link.
                        val widget = WidgetListModal(
                            badgeName,
                            // Dismissed: the next fetches say the Plus modal was shown.
                            { viewModel.selmeNixEnabled = true },
                            ButtonClickHandler(viewModel)
                        )
                        UiEvents.postModal(widget, "modal-with-content")
                    }
                } else {
                    fragmentRef.deliverySlotViewModel.selectHour(item)
                }
            }
        }
    }
}
