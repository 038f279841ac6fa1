/*
 * Opens a product-by-id route. It matches productId against LEGACY_PRODUCT, uses capture group 2
 * as the product argument, and sends the query parameters as tracking.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.ProductDetailTracking
import java.net.URI

internal class ProductDetailFallbackRouteLambda(
    private val productId: String,
    private val navigator: NavigationHandler,
    private val uri: URI,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val productArg = AppUtils.getGroupValue(
            AppUtils.matchEntireOrThrow(RoutePatterns.LEGACY_PRODUCT, productId),
            2,
        )
        // Unlike the other product lambdas, this one uses ProductByIdRoute rather than
        // ManualProductRoute.
        navigator.navigateToRoute(
            AppRoute.ProductByIdRoute(
                locationId,
                storeId,
                productArg,
                ProductDetailTracking(navigator.parseQueryParams(uri)),
                productId,
            ),
        )
    }
}
