/*
 * On call with a User, matches productKey against RoutePatterns.LEGACY_PRODUCT and takes location
 * and store ids from groups 0 and 1. It wraps the URI's query parameters in ProductDetailTracking
 * and navigates to the product route with the original key.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

class ProductDetailNavigation(
    val productKey: String,
    val navigator: NavigationHandler,
    val uri: URI
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.LEGACY_PRODUCT, productKey)
        val locationId = AppUtils.getGroupValue(match, 0)
        val storeId = AppUtils.getGroupValue(match, 1)
        val queryArgs = navigator.parseQueryParams(uri)
        val tracking = ProductDetailTracking(queryArgs)
        navigator.navigateToRoute(
            AppRoute.ProductRoute(
                locationId,
                storeId,
                tracking,
                productKey
            )
        )
    }
}
