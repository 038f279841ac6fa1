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

/** The cart's footer from the start: a cart over the store's minimum shows its total, proceeding opens the checkout the server names, and its recap's service fees open their modal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartFooterFromStartTest {

    @Test
    fun proceedOpensTheCheckout() {
        // 11 x 2,49 € is over store 10's minimum order (25 €).
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":11}]}"""))
        }
        val cart = app.waitFor { "Vai alla cassa" in it }
        assertTrue("$cart ${app.route()}", "Vai alla cassa" in cart && "31,29 €" in cart)

        assertTrue(app.tap("Vai alla cassa"))
        app.waitFor { app.route().orEmpty().contains("checkout") }
        assertTrue("${app.texts()} ${app.route()}", app.route().orEmpty().contains("checkout"))

        // The checkout recap's service fees open their modal; back closes it.
        app.waitFor { "Costi di servizio" in it }
        assertTrue(app.tap("Costi di servizio"))
        val modal = app.waitFor { "Coprono la preparazione della tua spesa." in it }
        assertTrue("$modal ${app.route()}", "I costi di servizio" in modal && "Coprono la preparazione della tua spesa." in modal)
        app.back()
        val closed = app.waitFor { "I costi di servizio" !in it }
        assertTrue("$closed ${app.route()}", "I costi di servizio" !in closed && "Riepilogo" in closed && app.route().orEmpty().contains("checkout"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
