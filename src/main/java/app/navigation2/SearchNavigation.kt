/*
 * Navigates to the widget dialog route for the given location and store, with the dialog key taken
 * from promoKey and query args taken from the URI.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class SearchNavigation(
    val promoKey: String,
    val navigator: NavigationHandler,
    val uri: URI
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.WEB_BANNER, promoKey)
        // Group 2 of the WEB_BANNER match is URL-decoded as UTF-8, so %20 and + both become
        // spaces.
        val dialogKey = URLDecoder.decode(
            AppUtils.getGroupValue(match, 2),
            StandardCharsets.UTF_8.displayName()
        )
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.WidgetDialogRoute(
                NavigationArgs(queryArgs),
                locationId,
                storeId,
                dialogKey,
                promoKey
            )
        )
    }
}
