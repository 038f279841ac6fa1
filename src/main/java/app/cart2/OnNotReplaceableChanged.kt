/*
 * Sends a cart item's new not-replaceable flag to the cart as a one-item request, then logs the
 * reply's tracking entries or posts the parsed error message.
 */
package app.cart2

import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CartItemViewModel.onNotReplaceableChanged(newValue: Boolean) {
    val cartResponse = withContext(dispatcher) {
        cartViewModel.fetchCartItems(
            locationId = state.locationId,
            storeId = state.storeId,
            listOf(
                CartRequestItem(
                    id = state.cartItemId,
                    notReplaceable = newValue
                )
            )
        )
    }

    when (cartResponse) {
        is Success -> {
            cartResponse.data.data.tracking?.let {
                it.forEach { trackingItem ->
                    trackingService.logTracking(trackingItem)
                    // The refresh runs once per tracking item, so a reply with no tracking list,
                    // or an empty one, triggers no refresh.
                    cartNotifier.requestRefresh()
                }
            }
        }

        is ErrorResource -> {
            Timber.d(cartResponse.error)
            // The raw error is parsed, and only its error field reaches the user.
            val errorBody = app.dynamictext.ErrorResponseParser.toErrorResponse(cartResponse.error)
            cartNotifier.postMessage(errorBody.error)
        }

        is Loading -> {}
    }
}
