package app.clickcollect.ui

import app.checkout3.CheckoutBaseFragment
import app.navigation2.AppNavigator

/**
 * Link click handler shared by two screens. With [kind] 0 the link goes to the given navigator (the
 * click-and-collect screen's); with any other value it goes to the navigator of the view model of a
 * [CheckoutBaseFragment], if that view model is present. The second argument is ignored.
 */
class LinkClickListener(val target: Any, val kind: Int) : (String, String) -> Unit {

    /**
     * The target must be an AppNavigator when kind is 0, else a CheckoutBaseFragment; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(link: String, unused: String) {
        when (kind) {
            0 -> (target as AppNavigator).navigateWithArgs(link)
            else -> {
                // Read once into a local so the null check and the call see one value.
                val viewModel = (target as CheckoutBaseFragment).checkoutViewModel
                if (viewModel != null) {
                    viewModel.navigationHandler.navigateWithArgs(link)
                }
            }
        }
    }
}
