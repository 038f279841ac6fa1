package feature.cartempty

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The empty cart from the start, signed in: retrieving the last cart fills the page with the store's last order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class RetrieveLastCartFromStartTest {

    @Test
    fun retrieveLastCartShowsTheLastOrdersProducts() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true)
        app.waitFor { "Recupera l'ultimo carrello" in it }

        assertTrue(app.tap("Recupera l'ultimo carrello"))
        // The seed's order S9001 in store 10: spaghetti and apples; the empty cart goes.
        val cart = app.waitFor { "Barilla Spaghetti n.5" in it && "Il tuo carrello è vuoto" !in it }
        assertTrue("$cart ${app.route()}", "Melinda Mele Golden" in cart && "Il tuo carrello è vuoto" !in cart)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
