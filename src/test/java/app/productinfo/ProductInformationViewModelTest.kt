package app.productinfo

import cart.CartUpdateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "call me for details" switch of the product information: it is kept per product variant in
 * the shared cart state, and ignored while the product or variant is unknown.
 */
@RunWith(RobolectricTestRunner::class)
class ProductInformationViewModelTest {

    @Test
    fun choiceIsIgnoredUntilProductAndVariantAreKnown() {
        val cart = CartUpdateHandler()
        val viewModel = ProductInformationViewModel(cart)
        viewModel.productId = "p1"

        viewModel.onCallForDetailsChange(true)

        assertNull(viewModel.cartLive.value)
        assertNull(cart.observeCart("p1", "null").value)
    }

    @Test
    fun choiceIsSharedPerProductVariant() {
        val cart = CartUpdateHandler()
        val first = ProductInformationViewModel(cart).apply { productId = "p1"; variantId = "v1" }
        val sameVariant = ProductInformationViewModel(cart).apply { productId = "p1"; variantId = "v1" }
        val otherVariant = ProductInformationViewModel(cart).apply { productId = "p1"; variantId = "v2" }

        first.onCallForDetailsChange(true)

        assertEquals(true, sameVariant.cartLive.value)
        assertNull(otherVariant.cartLive.value)

        sameVariant.onCallForDetailsChange(false)

        assertEquals(false, first.cartLive.value)
    }
}
