/*
 * Combines two unrelated callbacks taking a location and store id, chosen by kind. The types of
 * target and handler depend on kind and are only checked by the casts at call time.
 */
package app.navigation2

import addtocart.performHapticTick
import android.view.View
import it.rallenex.rallenex.data.model.product.ProductListPremiumCategoryArgs

internal class RouteOrClickLambda(
    private val kind: Int,
    private val target: Any,
    private val handler: Any,
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        when (kind) {
            // Kind 0 needs a String target and a NavigationHandler handler. Group 2 of the
            // PREMIUMS match becomes the premium category argument.
            0 -> {
                val premiumArg = AppUtils.getGroupValue(
                    AppUtils.matchEntireOrThrow(RoutePatterns.PREMIUMS, target as String),
                    2,
                )
                (handler as NavigationHandler).navigateToRoute(
                    AppRoute.ProductListRoute(
                        locationId,
                        storeId,
                        ProductListPremiumCategoryArgs(premiumArg),
                        target,
                    ),
                )
            }
            else -> {
                // Other kinds need a View target and a Function2 handler. The haptic tick runs
                // before the handler is invoked with the same ids.
                performHapticTick(target as View)
                (handler as Function2<String, String, Unit>).invoke(locationId, storeId)
            }
        }
    }
}
