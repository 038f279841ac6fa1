package brivarel

import androidx.lifecycle.viewModelScope
import app.voucher.CheckoutMealVouchersSectionViewModel
import app.navigation2.AppNavigator
import app.voucher.LoadedVouchersState
import app.voucher.QuantityChange
import app.voucher.UpdateVouchersCoroutine
import app.voucher.VoucherCounter
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

/**
 * A bound function reference. kind 0 forwards a string to navigateTo on an AppNavigator receiver.
 * Any other kind handles a voucher increase on a CheckoutMealVouchersSectionViewModel receiver.
 */
class ReceiverFunction1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as AppNavigator).navigateTo(p1 as String)
            else -> {
                val counter = p1 as VoucherCounter
                val viewModel = receiver as CheckoutMealVouchersSectionViewModel
                val locationId = viewModel.locationId
                val storeId = viewModel.storeId
                // The update call needs both ids. If either is null, nothing changes and only a
                // message is logged.
                if (locationId != null && storeId != null) {
                    // Outside the loaded state, for example while loading, the click is ignored.
                    val state = viewModel.uiState().content as? LoadedVouchersState
                    if (state != null) {
                        // Sum of every counter's quantity, compared against maxTotal below.
                        var total = 0
                        for (item in state.counters) {
                            total += kotlin.jvm.internal.k_2.w(item.quantity)
                        }
                        // Increase only while both the overall limit and the item's own limit allow it
                        if (total < state.maxTotal && kotlin.jvm.internal.k_2.w(counter.quantity) < counter.maxQuantity) {
                            val counters = viewModel.updatedCounters(counter, state, QuantityChange.INCREASE)
                            // The launched job is stored in updateJob, replacing any earlier
                            // reference.
                            viewModel.updateJob = viewModel.viewModelScope.launch(
                                block = UpdateVouchersCoroutine(viewModel, counters, locationId, storeId)
                            )
                        }
                    }
                } else {
                    aj.a_2.a.c("LocationId: $locationId or StoreId: $storeId is/are null, cannot execute code.")
                }
            }
        }
    }
}
