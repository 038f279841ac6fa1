package it.rallenex.rallenex.feature.cart

import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, as a guest: the store opened by its link, a product's "Aggiungi" tapped: the cart
 * tab counts it, and the bottom bar's cart lists it (backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddToCartStartTest {

    @Test
    fun aProductAddedInTheStoreIsInTheCart() {
        val app = StartDriver()
        app.open("rallenex://app/locations/1/stores/10")
        app.waitFor { "Aggiungi" in it && "Cart" in it }

        assertTrue(app.click("Aggiungi"))
        // The cart tab's badge counts it (the count follows the tab's label).
        app.waitFor { it.getOrNull(it.indexOf("Cart") + 1) == "1" }
        assertTrue(app.click("Cart"))

        val cart = app.waitFor { "Prodotti (1)" in it }
        assertTrue(cart.toString(), "Melinda Mele Golden" in cart)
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
