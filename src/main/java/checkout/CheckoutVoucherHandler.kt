/*
 * Opens the auth route built from the link of the first login button. If any step of the chain is
 * null or the button list is empty, nothing happens.
 */
package checkout

import app.navigation2.AppRoute
import app.voucher.CheckoutMealVouchersSectionViewModel

class CheckoutVoucherHandler(
    private val receiver: CheckoutMealVouchersSectionViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.mealVouchers
            ?.edenred
            ?.loginButton
            ?.buttons
            ?.firstOrNull()
            ?.link
            ?.let { innerLink ->
                receiver.navigationHandler.navigateToRoute(
                    AppRoute.EdenredAuthRoute(innerLink),
                )
            }
    }
}
