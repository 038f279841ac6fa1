/*
 * Implements several UI callbacks as one function object. The integer type picks the branch, and
 * first and second carry its context, which is cast unchecked on every call. Types 0 to 4 handle a
 * measured height, a feature storage value, a product details update, product list filters and a
 * slider page change. Every other type handles a billing address choice. Only type 1 returns a
 * value, and the rest return Unit. A type paired with mismatched arguments throws
 * ClassCastException.
 */
package app.horizontallist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import app.architecture.ScreenEvent
import app.features.DiscoFeatures2
import app.model.Endpoint
import app.navigation.productlist.MapCopy
import product.list.ProductListViewModel
import productdetails.ProductDetailsViewModel
import app.slider.SliderUiState
import app.storage3.StorageValue
import app.utils.orFalse

/**
 * Handles several UI callbacks; [type] selects which one and what [first] and [second] hold.
 */
class UiActionHandler(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (type) {
        0 -> {
            // Converts the measured pixel height into Dp and stores it in the shared state. For
            // example, 300 px at density 2 gives 150 dp.
            val coordinates = value as LayoutCoordinates
            val density = first as Density
            (second as MutableState<Dp>).value = with(density) { coordinates.size.height.toDp() }
            Unit
        }
        // Returns whatever toResult yields for the key in second and the stored value.
        1 -> {
            (first as DiscoFeatures2).toResult(second as String, value as StorageValue)
        }
        2 -> {
            (first as ProductDetailsViewModel).updateProductDetails(second as ProductDetails, value as String)
            Unit
        }
        3 -> {
            val selections = value as Map<String, List<String>>
            val productListViewModel = first as ProductListViewModel
            // Refetches only when the selections differ from the current filters, and stores a
            // copy rather than the given map. The list scrolls to the top in both cases.
            if (productListViewModel.filters != selections) {
                productListViewModel.filters = MapCopy.copySetMap(selections)
                productListViewModel.fetchProducts(Endpoint.PRODUCT_LIST)
            }
            (second as ProductListFragment).binding.productList.scrollToPosition(0)
            Unit
        }
        4 -> {
            val page = value as Int
            val slides = (second as MutableState<SliderUiState>).value.slides
            if (slides.isNotEmpty()) {
                // For an in-range page the index equals the page, so page 2 of 5 slides picks
                // slide 2. Negative or too-large pages send nothing.
                val index = page % slides.size
                if (page >= 0 && page < slides.size) {
                    val slide = slides[index]
                    if (slide is Offer) {
                        val onUIAction = first as (ScreenEvent) -> Unit
                        // Only offers whose isCashback is true emit a tracking event.
                        if ((slide.isCashback == true).orFalse()) {
                            onUIAction(ScreenEvent(slide.tracking))
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            val billingAddress = value as BillingAddress
            val addressId = billingAddress.addressId
            (first as CheckoutPaymentMethodSection).setBillingAddressSelected(addressId)
            // The payment section's selection is updated first. The checkout is refetched for
            // payment method, notes and recap only when the fragment has a view model.
            val checkoutViewModel = (second as CheckoutFragment).checkoutViewModel
            if (checkoutViewModel != null) {
                checkoutViewModel.billingAddress = addressId
                checkoutViewModel.fetchCheckout(listOf("payment_method", "notes", "recap"))
            }
            Unit
        }
    }
}
