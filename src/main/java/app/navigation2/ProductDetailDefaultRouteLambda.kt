/*
 * Opens a manual product route for productId. It passes the uri's query parameters as
 * ProductDetailTracking.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.ProductDetailTracking
import java.net.URI

internal class ProductDetailDefaultRouteLambda(
    private val navigator: NavigationHandler,
    private val uri: URI,
    private val productId: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        // The third argument is null here, whereas ProductDetailRouteLambda fills it with a
        // matched product argument.
        navigator.navigateToRoute(
            AppRoute.ManualProductRoute(
                locationId,
                storeId,
                null,
                ProductDetailTracking(navigator.parseQueryParams(uri)),
                productId,
            ),
        )
    }
}
