package app.checkout3

import common.navigateTo
import dynamictext.ErrorMapper
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import navigation.Destination
import app.resource.ErrorResource
import app.resource.Loading
import resource.RequestState
import app.resource.Success

suspend fun CheckoutBaseFragmentViewModel.confirmCheckout(paymentToken: String?) {
    // Confirmation stops here when fidelity-card tracking returns false, and no request is sent.
    if (!trackSelmeNixPurchase()) {
        return
    }
    when (
        val confirmResult: RequestState<ApiResponse<CheckoutResponse>> =
            executeRequest(removeCartAfterRequest = true) {
                postConfirmCheckout(paymentToken)
            }
    ) {
        is Loading -> Unit
        is ErrorResource -> {
            // After a failed confirmation the stored payment intent secret is cleared before the
            // error is handled.
            paymentIntentSecret = null
            val error = confirmResult.error
            handleCheckoutError(error, ErrorMapper.toErrorResponse(error))
        }
        is Success -> {
            val data = confirmResult.data.data
            data.tracking?.forEach { trackingService.track(it) }
            storageViewModel.removeCjEventAction()
            val nextLink = data.nextLink
            // The navigator opens links it can handle directly, and anything else opens the order
            // screen with the link attached.
            if (navigator.canHandle(nextLink)) {
                navigator.navigateTo(nextLink)
            } else {
                navigator.navigate(Destination.Order(data.order.orderId, nextLink))
            }
        }
    }
}
