package app.clickcollect.ui

import app.checkout3.CheckoutBaseFragment

/**
 * Link click handler shared by two screens. With [kind] 0 the link goes to the navigator of a
 * [ClickCollectScreen]; with any other value it goes to the navigator of the view model of a
 * [CheckoutBaseFragment], if that view model is present. The second argument is ignored.
 */
class LinkClickListener(val target: Any, val kind: Int) : (String, String) -> Unit {

    /**
     * The target must be a ClickCollectScreen when kind is 0, else a CheckoutBaseFragment; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(link: String, unused: String) {
        when (kind) {
            0 -> (target as ClickCollectScreen).navigator.onLinkClick(link)
            else -> {
                // Read once into a local so the null check and the call see one value.
                val viewModel = (target as CheckoutBaseFragment).viewModel
                if (viewModel != null) {
                    viewModel.navigator.onLinkClick(link)
                }
            }
        }
    }
}
