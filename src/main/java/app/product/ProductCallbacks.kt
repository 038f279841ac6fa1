/*
 * A single function object that picks one of three callbacks by kind and casts target and owner to
 * what that branch expects. Kind 0 compares an incoming product id with the one shown by a
 * ProductViewModel and navigates on a match. Kind 1 stores a layout's width, converted to Dp, in a
 * Compose state. Any other kind renders a DeliveryAddressSelectedStore into a
 * CheckoutDeliveryAddressSection. If kind does not match the types of target and owner, a
 * ClassCastException is thrown when the callback is invoked.
 */
package app.product

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.card.setCardContent
import app.checkout.callbacks.CheckoutFragmentCallbacks
import app.checkout.state.DeliveryAddressSelectedStore
import app.navigation2.AppNavigator
import app.navigation2.Route
import app.ui.binding.bindTextAndVisibility
import app.ui.text.toDisplayText
import app.util.toSpannableWithDefaults
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection

class ProductCallbacks(
    val kind: Int,
    val target: Any,
    val owner: Any
) : (Any?) -> Unit {

    /**
     * The value is cast per branch: to String for 0, LayoutCoordinates for 1 and
     * DeliveryAddressSelectedStore otherwise. A null value therefore throws in every branch.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // If an id "A" arrives while product "B" is shown, nothing happens.
                if (value as String == (target as ProductViewModel).args.productId) {
                    (owner as AppNavigator).navigate(Route(null, null))
                }
            }
            1 -> {
                // These bare casts smart-cast target and owner for the lines below. Running inside
                // the Density lets toDp divide by its scale: 720 px at density 2 gives 360 dp.
                target as Density
                owner as MutableState<Dp>
                owner.value = Dp(
                    target.run { (value as LayoutCoordinates).size.width.toDp().value }
                )
            }
            else -> {
                value as DeliveryAddressSelectedStore
                target as CheckoutDeliveryAddressSection
                val composeView = target.composeView
                val selectedStore = value.selectedStore
                // With no selected store the card is set to GONE, so it takes no layout space.
                if (selectedStore != null) {
                    composeView.setCardContent(
                        selectedStore.card,
                        CheckoutFragmentCallbacks(owner as CheckoutFragment, 1)
                    )
                    composeView.visibility = View.VISIBLE
                } else {
                    composeView.visibility = View.GONE
                }

                // The title comes from the store label and the subtitle from value.subtitle. Both
                // pass through toSpannableWithDefaults with the same argument 2, and either may be
                // null.
                target.titleView.bindTextAndVisibility(
                    selectedStore?.let {
                        toSpannableWithDefaults(target.context, 2, it.label)
                    },
                    target.titleView
                )

                target.subtitleView.bindTextAndVisibility(
                    value.subtitle?.let {
                        toDisplayText(toSpannableWithDefaults(target.context, 2, it))
                    },
                    target.subtitleView
                )

            }
        }
    }
}
