/*
 * Starts signed in on store 10's cart after the setup lambda seeds it through the backend with one
 * unit of item 1001. It then taps "Vai alla cassa" and checks that a message about the missing
 * amount appears while the route stays on the cart.
 */
package feature.cartfooter

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The cart's footer from the start: below the store's minimum, "Vai alla cassa" keeps the cart and says what is missing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartFooterMinimumFromStartTest {
    @Test
    fun proceedBelowTheMinimumSaysWhatIsMissing() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            // The PUT must return 200 before the app is driven. One unit keeps the cart below the
            // minimum, so proceeding reports what is missing.
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":1}]}"""))
        }
        app.waitFor { "Vai alla cassa" in it }
        assertTrue(app.tap("Vai alla cassa"))
        // Waits on any text that starts with "Mancano", so a wrong amount shows up in the
        // assertion below with all the texts printed.
        val texts = app.waitFor { t -> t.any { it.startsWith("Mancano") } }
        // 22,51 € is the 25 € minimum less one unit at 2,49 €.
        assertTrue("$texts ${app.route()}", "Mancano 22,51 € per l'ordine minimo" in texts && app.route().orEmpty().contains("cart"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
