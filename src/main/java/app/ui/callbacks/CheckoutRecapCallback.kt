/*
 * Hands one result to one of four actions chosen by callbackId: rendering a checkout discount
 * disclaimer, navigating on a replacement-product update, setting a boolean state, and deleting a
 * cart item by its list position. As in the sibling callbacks, the casts depend on the branch, and
 * every branch returns Unit. The delete branch reads the current screen items from the cart view
 * model, resolves the position to a cart entry and builds a request from its add-to-cart data. It
 * then turns on loading and launches the delete coroutine.
 */
package app.ui.callbacks

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import app.cart.replacement.ReplacementsSelectionViewModel
import app.checkout.state.RecapDisclaimer
import app.dynamictext.toSpannableWithDefaults
import cart.CartFragment
import cart.DeleteItemCoroutine
import collections.CollectionsKt
import colors.ColorUtils
import coroutines.CoroutineBuilders
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import androidx.compose.runtime.MutableState
import updates.ScreenUpdate.UpdateType

// Callback whose behaviour is picked by callbackId; target is the object it acts on.
class CheckoutRecapCallback(
    val target: Any?,
    val callbackId: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (callbackId) {
        0 -> {
            val disclaimer = result as RecapDisclaimer?
            val section = target as CheckoutRecapSection
            val discountInfoView = section.discountInfoText
            if (disclaimer != null) {
                // The disclaimer is converted to a spannable first and then wrapped in a builder,
                // so more text can be appended without losing its styling.
                val spannableBuilder = SpannableStringBuilder(
                    toSpannableWithDefaults(section.context, 2, disclaimer.disclaimer)
                )
                val info = disclaimer.info
                if (info != null) {
                    spannableBuilder.append(" ")
                    // start is taken after the space, so only the info text gets the secondary
                    // color. For example, a 20-character disclaimer puts the space at 20 and the
                    // span from 21 to the end; EXCLUSIVE_EXCLUSIVE keeps text added later at
                    // either edge out of the span.
                    val start = spannableBuilder.length
                    spannableBuilder.append(info)
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(ColorUtils.getColor(section.context, R.color.textSecondary)),
                        start,
                        spannableBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                discountInfoView.text = spannableBuilder
                discountInfoView.visibility = View.VISIBLE
            } else {
                discountInfoView.visibility = View.GONE
            }
            Unit
        }
        1 -> {
            // Any other update type, or null, is ignored.
            if (result as UpdateType? == UpdateType.REPLACEMENT_PRODUCT_UPDATE) {
                (target as ReplacementsSelectionViewModel).navigationHandler.navigate(null, null)
            }
            Unit
        }
        2 -> {
            val enabled = result as Boolean
            (target as MutableState<Boolean>).value = enabled
            Unit
        }
        else -> {
            val position = result as Int
            val viewModel = (target as CartFragment).viewModel
            if (viewModel != null) {
                // screenItems can be null; a null list or a position outside it both leave the
                // widget null, so nothing is deleted.
                val widgets = viewModel.screenLoader.screenItems.value
                val widget = if (widgets != null) {
                    // getOrNull returns null instead of throwing for positions such as -1 or the
                    // list size.
                    CollectionsKt.getOrNull(position, widgets) as Widget?
                } else {
                    null
                }
                // Only a CartItem qualifies; any other kind of widget at that position is ignored.
                val cartItem = if (widget is CartItem) widget else null
                if (cartItem != null) {
                    val addToCart = cartItem.addToCart
                    // Both addToCart and its productId must be present; otherwise the tap does
                    // nothing and loading is left unchanged.
                    if (addToCart != null && addToCart.productId != null) {
                        // The request carries the product id and tracking data, with 0.0 as its
                        // second argument and the other optional fields null.
                        val cartRequestItem = CartRequestItem(
                            addToCart.productId,
                            0.0,
                            null,
                            null,
                            addToCart.productTracking,
                            null,
                            8,
                            null
                        )
                        // Loading is switched on synchronously before the coroutine is launched,
                        // so the UI shows it even before the delete starts.
                        viewModel.cartUpdater.setLoading(true)
                        CoroutineBuilders.launch(
                            viewModel.viewModelScope,
                            null,
                            null,
                            DeleteItemCoroutine(viewModel, cartRequestItem, null),
                            3
                        )
                    }
                }
            }
            Unit
        }
    }
}
