/*
 * Lowers one meal voucher counter by a step and launches UpdateVouchersCoroutine with the adjusted
 * counters, keeping the job in updateJob. It does nothing when either id is missing, when the
 * section is not in the signed-in state, or when the counter is already zero.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.voucher.CheckoutMealVouchersSectionViewModel
import app.voucher.SignedIn as SignedInState
import app.logging.Logger
import app.voucher.UpdateVouchersCoroutine
import app.voucher.Voucher as VoucherCounter
import app.voucher.VoucherStep
import kotlinx.coroutines.launch

class CheckoutLocationHandler(
    private val receiver: CheckoutMealVouchersSectionViewModel,
) : (VoucherCounter) -> Unit {
    override fun invoke(voucherCounter: VoucherCounter) {
        // receiver.storeId is passed on as storeId and receiver.cartId as cartId, whatever the
        // local names say.
        val locationId = receiver.storeId
        val storeId = receiver.cartId
        if (locationId == null || storeId == null) {
            // Only a missing id is logged. The state check and the zero check below return
            // silently.
            Logger.log("LocationId: $locationId or StoreId: $storeId is/are null, cannot execute code.")
            return
        }
        val signedIn = receiver.getState().content as? SignedInState
        if (signedIn == null || voucherCounter.quantity == 0) {
            return
        }
        val adjustedCounters = receiver.adjustVoucherStep(voucherCounter, signedIn, VoucherStep.DECREASE)
        receiver.updateJob =
            receiver.viewModelScope.launch {
                UpdateVouchersCoroutine(
                    viewModel = receiver,
                    vouchers = adjustedCounters,
                    storeId = locationId,
                    cartId = storeId,
                ).run()
            }
    }
}
