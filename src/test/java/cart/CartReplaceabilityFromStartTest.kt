/*
 * Signs a user in through the driver and fills the store's cart over the API with 12 units of
 * product 1001. It then opens the cart page by deep link and clicks "Sostituisci". Finally it
 * reads the cart back from the backend as JSON until the "replace" option shows as selected.
 */
package cart

import it.rallenex.rallenex.feature.cart.StartDriver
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
 * From the start, signed in with apples in the cart: "Sostituisci" under "Se un prodotto non è disponibile" is sent
 * for the store's cart (location 1, store 10), which keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartReplaceabilityFromStartTest {

    @Test
    fun theChosenReplaceabilityIsKeptByTheCart() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)
        app.open("rallenex://app/locations/1/stores/10/cart")
        app.waitFor { "Sostituisci" in it }
        assertTrue(app.click("Sostituisci"))

        // Matches a JSON option whose "value" is "replace" followed directly by "selected": true,
        // allowing whitespace around colons and commas.
        val replace = Regex("\"value\"\\s*:\\s*\"replace\"\\s*,\\s*\"selected\"\\s*:\\s*true")
        // Reads the cart up to 50 times and calls app.waitFor after each read that does not yet
        // match. The assertion below then reads the cart once more.
        repeat(50) { if (!replace.containsMatchIn(app.call("GET", "/sm/api/locations/1/stores/10/cart", null, token))) app.waitFor { true } }
        assertTrue(replace.containsMatchIn(app.call("GET", "/sm/api/locations/1/stores/10/cart", null, token)))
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
