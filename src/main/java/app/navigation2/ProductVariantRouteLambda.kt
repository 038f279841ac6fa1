package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListVariantArgs

internal class ProductVariantRouteLambda(
    private val navigator: NavigationHandler,
    private val variantId: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        // Group 2 of the PRODUCT_LIST match is the variant; there is no uri, so no query
        // parameters are passed on.
        val variant = AppUtils.getGroupValue(
            AppUtils.matchEntireOrThrow(RoutePatterns.PRODUCT_LIST, variantId),
            2,
        )
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListVariantArgs(variant),
                variantId,
            ),
        )
    }
}
