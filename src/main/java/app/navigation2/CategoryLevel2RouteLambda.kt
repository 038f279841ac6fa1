/*
 * Opens a product list for a subcategory. It uses capture groups 2 and 3 of categoryId matched
 * against LEGACY_STORE_SUBCATEGORY.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel2Args

internal class CategoryLevel2RouteLambda(
    private val navigator: NavigationHandler,
    private val categoryId: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        // There is no uri here, so no query parameters are forwarded.
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.LEGACY_STORE_SUBCATEGORY, categoryId)
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListCategoryLevel2Args(
                    AppUtils.getGroupValue(match, 2),
                    AppUtils.getGroupValue(match, 3),
                ),
                categoryId,
            ),
        )
    }
}
