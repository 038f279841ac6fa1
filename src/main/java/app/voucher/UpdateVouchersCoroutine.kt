package app.voucher

import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toErrorResponse
import app.dynamictext.toStringComponents
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import it.rallenex.rallenex.data.model.checkout.EdenredVoucher
import it.rallenex.rallenex.data.model.checkout.EdenredVouchersPayload
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.theme.Color2
import app.voucher.Voucher as VoucherCounter
import java.util.concurrent.CancellationException

/**
 * Coroutine that handles vouchers update.
 * It sends the vouchers that have a quantity to the repository
 * and updates vouchers values when succeeded.
 *
 *
 * @property [vouchers] list of all vouchers values
 * @property [storeId] the store id
 * @property [cartId] the cart id
 */
class UpdateVouchersCoroutine(
    val viewModel: CheckoutMealVouchersSectionViewModel,
    val vouchers: List<VoucherCounter>,
    val storeId: String,
    val cartId: String,
) {
    suspend fun run() {
        // A job cancelled while waiting in the delay below never calls the repository.
        viewModel.updateJob?.cancel(CancellationException("Update Vouchers job cancelled because new job was triggered"))
        // debounce quick successive updates
        delay(500)
        // Only null quantities are dropped; zero is still sent, so quantities [2, null, 0] send
        // two vouchers.
        val payload = EdenredVouchersPayload(
            vouchers.filter { it.quantity != null }.map {
                EdenredVoucher(
                    it.value,
                    null,
                    it.quantity,
                    null,
                    null
                )
            }
        )
        // Only the fetch runs on the IO dispatcher; the state updates below run on the caller's
        // context.
        val response = withContext(viewModel.ioDispatcher) {
            // fetch updated vouchers
            viewModel.mealVouchersRepository.fetchVouchers(storeId, cartId, payload)
        }
        when (response) {
            is Success -> {
                val mealVouchers = response.data.data.vouchers
                // A success without vouchers leaves the state untouched.
                if (mealVouchers != null) {
                    val currentState = viewModel.getState()
                    val content = currentState.content
                    // we want to update UI states only if they are signed in
                    var newState = currentState
                    // Null quantities count as 0; returned quantities 2 and 1 against
                    // maximumVouchers 3 count as reached.
                    if (content is SignedIn) {
                        // whether the vouchers quantity reached the limit
                        val maximumReached = (mealVouchers.sumOf { it.quantity ?: 0 }) >= content.maximumVouchers
                        // update voucher values and buttons state
                        val updatedVouchers =
                            mealVouchers.map { VoucherCounter.fromVoucher(it, maximumReached) }
                        // Stored so a later error response can put these vouchers back on screen.
                        viewModel.vouchers = updatedVouchers
                        newState = currentState.copy(
                            error = null,
                            content = content.copy(vouchers = updatedVouchers)
                        )
                    }
                    // When content is not SignedIn this sets the same state again, which still
                    // notifies observers under neverEqualPolicy.
                    viewModel.setState(newState)
                }
            }
            is ErrorResource -> {
                // On error, SignedIn content goes back to viewModel.vouchers and shows the message
                // in RED_100; other content is left unchanged.
                val currentContent = viewModel.getState().content
                val currentState = viewModel.getState()
                viewModel.setState(
                    if (currentContent is SignedIn) {
                        currentState.copy(
                            error = response.error.toErrorResponse().error.toStringComponents(null)
                                .buildAnnotatedStringWithFallback(Color2.RED_100),
                            content = currentContent.copy(vouchers = viewModel.vouchers)
                        )
                    } else {
                        currentState
                    }
                )
            }
            is Loading -> {}
        }
    }
}
