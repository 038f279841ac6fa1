/*
 * Wraps one of two view models as a no-argument callback and picks what it does by an integer tag
 * that the constructor sets. Tag 0 clears the search suggestions through the screen store. Any
 * other tag opens the voucher login link, but only when that link is present.
 */
package app.flowrow

import app.navigation2.AppRoute
import app.ui.composables.ScreenUpdateListener
import app.voucher.CheckoutMealVouchersSectionViewModel

class FlowRowActionFunction(
    private val method: Int,
    private val receiver: Any?
) : () -> Unit {

    /**
     * Tag 0 is the screen view model path used by FlowRowWidget.Screen for its label click.
     */
    constructor(receiver: ScreenViewModel) : this(0, receiver)

    constructor(receiver: CheckoutMealVouchersSectionViewModel) : this(1, receiver)

    override fun invoke() {
        when (method) {
            0 -> {
                val vm = receiver as ScreenViewModel
                vm.store.notifyItemChanged(ScreenUpdateListener.UpdateType.CLEAR_SEARCH_SUGGESTIONS)
            }
            else -> {
                val vm = receiver as CheckoutMealVouchersSectionViewModel
                // Nothing happens when any step of this chain is null.
                vm.mealVouchers?.edenred?.loginButton?.link?.let { link ->
                    vm.navigationHandler.navigateToRoute(AppRoute.EdenredAuthRoute(link))
                }
            }
        }
    }
}
