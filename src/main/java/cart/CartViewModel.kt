package cart

import app.cart.CartRepository
import app.cart.GetCartContinuation
import app.cart.RetrieveLastCartSuspend
import androidx.lifecycle.ViewModel
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.ui.composables.UiEvents
import app.widget.WidgetListModal
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import app.dynamictext.invokeOnSuccess
import app.dynamictext.resourceApiCall

/**
 * Forwards successful cart and screen responses to cartUpdate and sharedMessage; results that are
 * not Success are returned unchanged and publish nothing.
 */
class CartViewModel(
    val repository: CartRepository,
    val cartUpdate: CartUpdateHandler,
    val sharedMessage: UiEvents
) : ViewModel() {

    suspend fun fetchCart(storeId: String, locationId: String): Resource<ApiResponse<ScreenData>> {
        val result = repository.emptyCart(storeId, locationId)
        applyScreenHeader(result)
        return result
    }

    suspend fun fetchCartWithTag(
        storeId: String,
        locationId: String,
        tagId: String
    ): Resource<ApiResponse<ScreenData>> {
        // Tag fetches go straight through resourceApiCall with the repository's apiProvider rather
        // than through a repository method.
        val continuation = GetCartContinuation(repository.apiProvider, storeId, locationId, tagId)
        val result = resourceApiCall { continuation() }
        applyScreenHeader(result)
        return result
    }

    /**
     * Loads the cart summary of a store (the badge count, alerts and modals come with it).
     */
    suspend fun fetchCartSummary(
        locationId: String,
        storeId: String
    ): Resource<ApiResponse<CartResponse>> {
        val result = repository.getCartSummary(locationId, storeId)
        applyCartResponse(result)
        return result
    }

    /**
     * Only a Success is applied: setStoreId receives cartSummary's quantity, or null when the
     * summary is absent, before the alert and modal are posted.
     */
    fun applyCartResponse(result: Resource<ApiResponse<CartResponse>>) {
        if (result is Success) {
            val cartSummary = result.data.data.cartSummary
            val storeId = cartSummary?.quantity
            cartUpdate.update(storeId)
            sharedMessage.postAlert(result.data.data.modal)
            sharedMessage.postModal(WidgetListModal(result.data.data.modalWithContent), "modal-with-content")
        }
    }

    /**
     * A missing header or summary still calls setStoreId, with null.
     */
    fun applyScreenHeader(result: Resource<ApiResponse<ScreenData>>) {
        if (result is Success) {
            val header = result.data.data.header
            val storeId = header?.cartSummary?.quantity
            cartUpdate.update(storeId)
        }
    }

    suspend fun syncCart(storeId: String, locationId: String): Resource<ApiResponse<ScreenData>> {
        // The follow-up cart summary (location first, as passed here) fills the local cart with the
        // retrieved items and sets cartUpdate.
        val result = resourceApiCall { RetrieveLastCartSuspend(repository.apiProvider, storeId, locationId)() }
        return result.invokeOnSuccess {
            fetchCartSummary(storeId, locationId)
        }
    }

    suspend fun fetchCartItems(
        locationId: String,
        storeId: String,
        items: List<CartRequestItem>
    ): Resource<ApiResponse<CartResponse>> {
        val result = repository.updateProducts(locationId, storeId, items)
        applyCartResponse(result)
        return result
    }

    /**
     * Sends the cart's replaceability choice (what to do with products that are missing).
     */
    suspend fun updateCart(
        cartId: String,
        locationId: String,
        replaceability: String
    ): Resource<ApiResponse<CartResponse>> {
        // The repository takes the location first, then the store (the cart's id here).
        val result = repository.updateReplaceability(locationId, cartId, replaceability)
        applyCartResponse(result)
        // Mirror the request state on the cart's loading indicator, if it has one.
        val loadingState = cartUpdate.loadingState()
        // Any other Resource subtype leaves the indicator as it is; postValue allows the update
        // from a background thread.
        when (result) {
            is Success<*> -> loadingState.postValue(false)
            is Loading<*> -> loadingState.postValue(true)
            is ErrorResource<*> -> loadingState.postValue(false)
            else -> Unit
        }
        return result
    }
}
