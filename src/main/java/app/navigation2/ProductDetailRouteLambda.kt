/*
 * Opens a manual product route. The product argument is capture group 2 of productId matched
 * against MANUAL_PRODUCTS_INSERTION_QUERY, and productId itself is also passed as the last
 * argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.ProductDetailTracking
import java.net.URI

internal class ProductDetailRouteLambda(
    private val productId: String,
    private val navigator: NavigationHandler,
    private val uri: URI,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val productArg = AppUtils.getGroupValue(
            AppUtils.matchEntireOrThrow(RoutePatterns.MANUAL_PRODUCTS_INSERTION_QUERY, productId),
            2,
        )
        navigator.navigateToRoute(
            AppRoute.ManualProductRoute(
                locationId,
                storeId,
                productArg,
                ProductDetailTracking(navigator.parseQueryParams(uri)),
                productId,
            ),
        )
    }
}
