/*
 * Looks up the barcode in the current store with the loader shown and, if a product comes back,
 * opens the cart item search route for it.
 */
package app.list

import app.navigation2.AppRoute

internal suspend fun SearchViewModel.searchByBarcodeCoroutine(barcode: String) {
    scope?.baseRequest(
        forced = true,
    ) {
        searchRepository.searchByBarcode(
            locationId = storeArgs.locationId,
            storeId = storeArgs.storeId,
            barcode = barcode
        )
    }?.let { resource ->
        resource.product?.let {
            navigationHandler.navigateToRoute(AppRoute.CartItemSearchRoute(it))
        }
    }
}
