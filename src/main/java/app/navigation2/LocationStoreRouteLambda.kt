/*
 * Opens the checkout route for the given location and store. It passes the uri's query parameters
 * as NavigationArgs and value as the last argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import java.net.URI

internal class LocationStoreRouteLambda(
    private val navigator: NavigationHandler,
    private val uri: URI,
    private val value: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        navigator.navigateToRoute(
            AppRoute.CheckoutRoute(
                NavigationArgs(navigator.parseQueryParams(uri)),
                locationId,
                storeId,
                value,
            ),
        )
    }
}
