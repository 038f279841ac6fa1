/*
 * Wraps the cart endpoints of SmApiService in resourceApiCall and mirrors their results into the
 * local cart store. Updates, summaries and manual-product calls hand the returned CartResponse
 * through mapOnSuccess to applyCartResponse. emptyCart instead clears the local cart on Success.
 * authorizeCartContinuation leaves local data alone. observeCartItem reads only the local store,
 * so it shows whatever the other methods last wrote.
 */
package app.cart

import app.cart.CartNetworkRepository
import app.dynamictext.resourceApiCall
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import util.threading.BackgroundDispatcher
import kotlinx.coroutines.flow.Flow
import store.promo.CartProduct

/**
 * Every network method casts apiProvider.source to SmApiService inside its resourceApiCall block,
 * so a source of any other type makes that cast fail.
 */
class CartRepository(
    val cartDataSource: CartDatabaseRepository,
    val apiProvider: CartNetworkRepository,
) {
    /**
     * Sends a CartRequest with items left null, so this update carries only the replaceability
     * value.
     */
    suspend fun updateReplaceability(
        cartId: String,
        token: String,
        replaceability: String,
    ): Resource<ApiResponse<CartResponse>> {
        return resourceApiCall {
            (apiProvider.source as SmApiService).updateCartSuspend(
                cartId,
                token,
                CartRequest(
                    items = null,
                    replaceability = replaceability
                )
            )
        }.mapOnSuccess { response ->
            applyCartResponse(response, cartId, token)
        }
    }

    /**
     * Mirror of updateReplaceability: replaceability is null and the item list is sent. The
     * server's cart, not the items sent, is then written back locally.
     */
    suspend fun updateProducts(
        cartId: String,
        token: String,
        items: List<CartRequestItem>
    ): Resource<ApiResponse<CartResponse>> {
        return resourceApiCall {
            (apiProvider.source as SmApiService).updateCartSuspend(
                cartId,
                token,
                CartRequest(items = items, replaceability = null)
            )
        }.mapOnSuccess { response ->
            applyCartResponse(response, cartId, token)
        }
    }

    suspend fun emptyCart(cartId: String, token: String): Resource<ApiResponse<ScreenData>> {
        val result = resourceApiCall {
            (apiProvider.source as SmApiService).emptyCartSuspend(
                cartId,
                token
            )
        }
        // The local cart is cleared only after the server accepted the request.
        if (result is Success) {
            cartDataSource.clearCart(cartId, token)
        }
        // On a non-Success result the local cart is left untouched and the result is returned
        // unchanged.
        return result
    }

    suspend fun createManualProduct(cartId: String, token: String, product: ManualProductRequest): Resource<ApiResponse<CartResponse>> {
        return resourceApiCall {
            (apiProvider.source as SmApiService).createManualProduct(cartId, token, product)
        }.mapOnSuccess { response ->
            applyCartResponse(response, cartId, token)
        }
    }

    /**
     * Fetching the summary also refreshes local data, because the response goes through the same
     * applyCartResponse step as the updates.
     */
    suspend fun getCartSummary(cartId: String, token: String): Resource<ApiResponse<CartResponse>> {
        return resourceApiCall {
            (apiProvider.source as SmApiService).getCartSummary(cartId, token)
        }.mapOnSuccess { response ->
            applyCartResponse(response, cartId, token)
        }
    }

    suspend fun updateManualProduct(
        cartId: String,
        token: String,
        id: String,
        product: ManualProductRequest
    ): Resource<ApiResponse<CartResponse>> {
        return resourceApiCall {
            (apiProvider.source as SmApiService).updateManualProduct(cartId, token, id, product)
        }.mapOnSuccess { response ->
            applyCartResponse(response, cartId, token)
        }
    }

    /**
     * Asks the server whether the cart can go to checkout; a success carries the next link to open.
     * isPromise is sent as is, null included.
     */
    suspend fun authorizeCartContinuation(
        locationId: String,
        storeId: String,
        isPromise: Boolean?,
    ): Resource<ApiResponse<NextLinkResponse>> =
        resourceApiCall { AuthorizeCartContinuation(apiProvider, locationId, storeId, isPromise)() }

    /**
     * Runs three writes in order: product quantities, then the brand promo JSON handed to
     * BackgroundDispatcher, then discount buttons. The token argument is what the database layer
     * receives as storeId. Each response.cart entry becomes a CartRequestItem of its key and its
     * value as a Double, so an entry p1 with 2 is stored as quantity 2.0.
     */
    internal suspend fun applyCartResponse(
        response: CartResponse,
        cartId: String,
        token: String,
    ) {
        cartDataSource.updateProducts(
            cartId = cartId,
            storeId = token,
            cartRequestItems = response.cart.map { CartRequestItem(it.key, it.value.toDouble()) }
        )
        BackgroundDispatcher.instance.dispatch(false) {
            cartDataSource.updateCartJson(token, response.brandPromo)
        }
        cartDataSource.updateDiscountButtons(
            storeId = token,
            discounts = response.discountExtraQuantity
        )
    }

    /** The cart quantity of a product of the store's cart (cartId), as it changes locally. */
    fun observeCartItem(cartId: String, productId: String): Flow<Resource<CartProduct>> =
        cartDataSource.observeProduct(cartId, productId)
}
