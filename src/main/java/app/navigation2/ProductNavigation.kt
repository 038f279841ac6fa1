/*
 * On call with a User, matches productKey against RoutePatterns.QUICK_SHOPPING and navigates to
 * DallaVelRoute. Groups 0 and 1 become the location and store ids, the URI's query parameters
 * become navigation args, and the original key is the last argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

class ProductNavigation(
    val productKey: String,
    val navigator: NavigationHandler,
    val uri: URI
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.QUICK_SHOPPING, productKey)
        val locationId = AppUtils.getGroupValue(match, 0)
        val storeId = AppUtils.getGroupValue(match, 1)
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.DallaVelRoute(
                NavigationArgs(queryArgs),
                locationId,
                storeId,
                productKey
            )
        )
    }
}
