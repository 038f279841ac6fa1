/*
 * Confirms a checkout: once handleSelmeNix allows it, submits the payment with the optional token.
 * On failure it clears the payment intent value and passes the error on. On success it logs the
 * returned tracking, removes the stored event and navigates to the order's next link.
 */
package app.checkout3

import androidx.lifecycle.viewModelScope
import app.dynamictext.toErrorResponse
import app.navigation2.AppRoute
import app.storage.RemoveCjEventAction
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.launch

suspend fun CheckoutBaseFragmentViewModel.confirmCheckout(paymentToken: String?) {
    // No request is made when handleSelmeNix returns false.
    if (!handleSelmeNix()) {
        return
    }
    when (
        val confirmResult: Resource<ApiResponse<CheckoutResponse>> =
            fetchApi(true) {
                // The repository empties the local cart itself once the order is placed.
                @Suppress("UNCHECKED_CAST")
                submitPayment(paymentToken) as Resource<ApiResponse<CheckoutResponse>>
            }
    ) {
        is Loading -> Unit
        is ErrorResource -> {
            paymentIntentSecret = null
            val error = confirmResult.error
            @Suppress("UNCHECKED_CAST")
            handleCheckoutError(error, error.toErrorResponse() as ErrorResponse<Map<String, Any>?>)
        }
        is Success -> {
            val data = confirmResult.data.data
            data.tracking?.forEach { trackingService.logTracking(it) }
            // Removing the event runs in its own coroutine, so the navigation below does not wait
            // for it.
            viewModelScope.launch { with(RemoveCjEventAction(storageViewModel)) { invoke() } }
            val nextLink = data.nextLink
            // The navigator opens links it can handle directly (the order's thank-you page), and
            // anything else opens the order screen with the link attached.
            if (navigationHandler.canHandle(nextLink)) {
                navigationHandler.navigateWithArgs(nextLink)
            } else {
                navigationHandler.navigateToRoute(AppRoute.OrderDetailsRoute(data.order.id, nextLink))
            }
        }
    }
}
