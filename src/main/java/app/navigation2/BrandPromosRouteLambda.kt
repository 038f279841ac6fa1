/*
 * Opens a product list of brand promos for the given location and store. Only the uri's query
 * parameters go into the args, and promoId is passed as the route's last argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListBrandPromosArgs
import java.net.URI

internal class BrandPromosRouteLambda(
    private val navigator: NavigationHandler,
    private val uri: URI,
    private val promoId: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListBrandPromosArgs(navigator.parseQueryParams(uri)),
                promoId,
            ),
        )
    }
}
