/*
 * Serves as a location-and-store callback that opens the product list route in one of two variants
 * chosen by constructor. The constructor taking productKey first sets mode 0; the one taking the
 * navigator first sets mode 1. Both parse the URI's query parameters and pass productKey as the
 * route's last argument, differing only in the list arguments.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListBrandPromoArgs
import it.rallenex.rallenex.data.model.product.ProductListKitsArgs
import java.net.URI

class ProductListStoreNavigation : Function2<String, String, Unit> {

    // 0: brand promo list, otherwise kits list
    val mode: Int
    val productKey: String
    val navigator: NavigationHandler
    val uri: URI

    constructor(
        productKey: String,
        navigator: NavigationHandler,
        uri: URI
    ) {
        this.mode = 0
        this.productKey = productKey
        this.navigator = navigator
        this.uri = uri
    }

    constructor(
        navigator: NavigationHandler,
        uri: URI,
        productKey: String
    ) {
        this.mode = 1
        this.productKey = productKey
        this.navigator = navigator
        this.uri = uri
    }

    override fun invoke(locationId: String, storeId: String) {
        when (mode) {
            0 -> openBrandPromoList(locationId, storeId)
            else -> openKitsList(locationId, storeId)
        }
    }

    private fun openBrandPromoList(locationId: String, storeId: String) {
        // Only group 2 of the match is used, as the brand id; location and store come from the
        // invoke arguments, not from the key.
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.PRODUCT_LIST, productKey)
        val brandId = AppUtils.getGroupValue(match, 2)
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListBrandPromoArgs(brandId, queryArgs),
                productKey
            )
        )
    }

    /**
     * productKey is not matched here, so any key string is accepted in this mode.
     */
    private fun openKitsList(locationId: String, storeId: String) {
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListKitsArgs(queryArgs),
                productKey
            )
        )
    }
}
