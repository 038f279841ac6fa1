/*
 * On call with a User, matches productKey against RoutePatterns.EXTENDED_CAMPAIGN_DETAILS and
 * opens the extended campaigns route. Groups 0, 1 and 2 become the location, store and category
 * ids, the URI's query parameters become navigation args, and the original key is the last
 * argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

class ProductListNavigation(
    val productKey: String,
    val navigator: NavigationHandler,
    val uri: URI
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.EXTENDED_CAMPAIGN_DETAILS, productKey)
        val locationId = AppUtils.getGroupValue(match, 0)
        val storeId = AppUtils.getGroupValue(match, 1)
        val categoryId = AppUtils.getGroupValue(match, 2)
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.ExtendedCampaignsRoute(
                NavigationArgs(queryArgs),
                locationId,
                storeId,
                categoryId,
                productKey
            )
        )
    }
}
