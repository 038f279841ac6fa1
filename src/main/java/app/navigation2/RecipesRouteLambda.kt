/*
 * Opens a product list of recipes for the given location and store. It passes only the uri's query
 * parameters as args and recipeId as the route's last argument.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.product.ProductListRecipesArgs
import java.net.URI

internal class RecipesRouteLambda(
    private val navigator: NavigationHandler,
    private val uri: URI,
    private val recipeId: String,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        navigator.navigateToRoute(
            AppRoute.ProductListRoute(
                locationId,
                storeId,
                ProductListRecipesArgs(navigator.parseQueryParams(uri)),
                recipeId,
            ),
        )
    }
}
