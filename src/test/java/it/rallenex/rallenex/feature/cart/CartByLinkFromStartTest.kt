package it.rallenex.rallenex.feature.cart

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, signed in: a cart filled outside the app (3 apples), then the cart opened by its link:
 * the row shows its quantity, not "Aggiungi" (the page syncs the local cart that the steppers read).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartByLinkFromStartTest {

    @Test
    fun aCartFilledElsewhereShowsItsQuantities() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":3}]}""")
        }
        app.waitFor { "7,47 €" in it }
        // The rows bind the page's quantity first, then the local cart's.
        val cart = app.waitFor(30)
        assertEquals(cart.toString(), "3", cart.getOrNull(cart.indexOf("7,47 €") + 1))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
