/*
 * Mirrors the cart's allow-zero value for this store and product into allowZeroFlag.
 */
package addtocart

import kotlinx.coroutines.flow.collect

suspend fun AddToCartViewModel.observerProductInfo(productId: String) {
    val storeId = getState().storeId
    cartUpdate
        .observeAllowZero(storeId, productId)
        .collect {
            // A null emission counts as false.
            allowZeroFlag = it ?: false
        }
}
