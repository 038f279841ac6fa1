/*
 * Dispatches a one-argument callback by kind. Kind 0 navigates with a String. Any other kind
 * treats the argument as a voucher counter and tries to raise its quantity by one step, then
 * launches the update on the view model scope. Only receiver and kind are stored; the other
 * constructor arguments are not kept.
 */
package brivarel

import androidx.lifecycle.viewModelScope
import app.voucher.CheckoutMealVouchersSectionViewModel
import app.navigation2.AppNavigator
import app.voucher.SignedIn as LoadedVouchersState
import app.voucher.VoucherStep as QuantityChange
import app.voucher.UpdateVouchersCoroutine
import app.voucher.Voucher as VoucherCounter
import app.logging.Logger
import kotlinx.coroutines.launch

class ReceiverFunction1(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as AppNavigator).navigateWithArgs(p1 as String)
            else -> {
                val counter = p1 as VoucherCounter
                val viewModel = receiver as CheckoutMealVouchersSectionViewModel
                val locationId = viewModel.storeId
                val storeId = viewModel.cartId
                if (locationId != null && storeId != null) {
                    // Outside the signed-in state, for example while loading, the click is ignored.
                    val state = viewModel.getState().content as? LoadedVouchersState
                    if (state != null) {
                        // Null quantities count as 0. For example, quantities 2, 1 and null give a
                        // total of 3. With maximumVouchers 5 and the counter at 1 of maximum 2,
                        // the step is applied.
                        var total = 0
                        for (item in state.vouchers) {
                            total += item.quantity ?: 0
                        }
                        // Increase only while both the overall limit and the item's own limit allow it
                        if (total < state.maximumVouchers && (counter.quantity ?: 0) < counter.maximum) {
                            val counters = viewModel.adjustVoucherStep(counter, state, QuantityChange.INCREASE)
                            // The launched job is kept in updateJob on the view model.
                            viewModel.updateJob = viewModel.viewModelScope.launch {
                                UpdateVouchersCoroutine(viewModel, counters, locationId, storeId).run()
                            }
                        }
                    }
                } else {
                    // When either id is null the state is not changed; only this log line is
                    // written.
                    Logger.log("LocationId: $locationId or StoreId: $storeId is/are null, cannot execute code.")
                }
            }
        }
    }
}
