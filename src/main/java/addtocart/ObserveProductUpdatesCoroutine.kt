/*
 * Hands every product update event to a ProductUpdateCallback, passing this widget's product id as
 * the id to skip.
 */
package addtocart

import kotlinx.coroutines.flow.collect

suspend fun AddToCartViewModel.observeProductUpdates(productId: String) {
    cartUpdate.productUpdateEvents().collect { event ->
        event.handleContent(ProductUpdateCallback(this, productId), true)
    }
}
