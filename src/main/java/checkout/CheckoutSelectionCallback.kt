/*
 * Applies the user's checkout choices by kind. Kind 0 refetches the address, voucher and recap
 * sections after an address is chosen. Kind 1 copies a chosen delivery slot into the recap
 * controller and refetches the sections it affects. Kind 2 selects a payment method. Any other
 * kind expands the meal-voucher section on true.
 */
package checkout

import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import app.checkout.state.DeliverySlotSelected

class CheckoutSelectionCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val result = p1 as SaveAddress
                fragmentRef.recapController?.fetchCheckout(setOf("delivery_address", "meal_vouchers", "recap"))
            }

            1 -> {
                val voucherCard = p1 as DeliverySlotSelected
                val viewModel = fragmentRef.recapController
                // Every slot field is written before the fetch, so the request carries the new
                // slot. With no controller the chosen slot is dropped.
                if (viewModel != null) {
                    // The date, start time, end time and timeframe id are copied one to one from
                    // the selection.
                    viewModel.slotDate = voucherCard.selectedDate
                    viewModel.slotStartTime = voucherCard.selectedTime
                    viewModel.slotEndTime = voucherCard.selectedTimeEnd
                    viewModel.slotId = voucherCard.selectedTimeframe
                    // The checkout keeps cost, variation, badge, original variation and style
                    // under these names (see CheckoutMediatorRepository.getCheckout).
                    viewModel.latitude = voucherCard.selectedTimeDeliveryCost
                    viewModel.longitude = voucherCard.selectedTimeDeliveryCostVariation
                    viewModel.slotType = voucherCard.selectedTimeDeliveryCostVariationBadge
                    viewModel.minimumOrderAmount = voucherCard.deliveryCostVariationOriginal
                    viewModel.loyaltyCode = voucherCard.selectedTimeSlotType
                    viewModel.showStep(null)
                    // A slot change refetches four sections: slot, vouchers, notes and recap, but
                    // not payment or address.
                    viewModel.fetchCheckout(setOf("delivery_slot", "meal_vouchers", "notes", "recap"))
                }
            }

            2 -> {
                val paymentMethod = p1 as PaymentMethod
                fragmentRef.paymentMethodViewModel.selectPaymentMethod(paymentMethod)
            }

            else -> {
                val param = p1 as Boolean
                if (param) {
                    fragmentRef.expandSection("meal_vouchers")
                }
            }
        }
    }
}
