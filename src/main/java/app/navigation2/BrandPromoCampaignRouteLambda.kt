/*
 * Opens a product list for a brand promo campaign. When invoked with a location and store id, it
 * matches campaignKey against LEGACY_BRAND_PROMO_DETAILS. It passes capture groups 2 and 3,
 * together with the uri's query parameters, as ProductListBrandPromoCampaignArgs.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListBrandPromoCampaignArgs
import java.net.URI

internal class BrandPromoCampaignRouteLambda(
    private val campaignKey: String,
    private val navigator: NavigationHandler,
    private val uri: URI,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.LEGACY_BRAND_PROMO_DETAILS, campaignKey)
        val first = AppUtils.getGroupValue(match, 2)
        val second = AppUtils.getGroupValue(match, 3)
        // campaignKey itself is passed whole as the route's last argument.
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListBrandPromoCampaignArgs(first, second, navigator.parseQueryParams(uri)),
                campaignKey,
            ),
        )
    }
}
