/*
 * Opens a product list for a top-level category. It takes capture group 2 of categoryId matched
 * against LEGACY_STORE_CATEGORY as the category argument, and forwards the uri's query parameters.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel1Args
import java.net.URI

internal class CategoryLevel1RouteLambda(
    private val categoryId: String,
    private val navigator: NavigationHandler,
    private val uri: URI,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val categoryArg = AppUtils.getGroupValue(
            AppUtils.matchEntireOrThrow(RoutePatterns.LEGACY_STORE_CATEGORY, categoryId),
            2,
        )
        val categoryArgs = ProductListCategoryLevel1Args(categoryArg)
        // This ProductListRoute form takes NavigationArgs first and the ids after the category
        // args, unlike the sibling lambdas that put the ids first.
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                NavigationArgs(navigator.parseQueryParams(uri)),
                categoryArgs,
                locationId,
                storeId,
                categoryId,
            ),
        )
    }
}
