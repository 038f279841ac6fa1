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

/** The empty cart from the start, signed in: retrieving the last cart fills the page with the store's last order, its quantities and the tab's badge. */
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
        // The rows show their quantities (Barilla 4, Mele 1), not "Aggiungi", and the Cart tab counts them.
        val rows = app.waitFor { "Aggiungi" !in it && "4" in it && "1" in it && it.getOrNull(it.indexOf("Cart") + 1) != null }
        assertTrue("$rows", "Aggiungi" !in rows && "4" in rows && "1" in rows && rows[rows.indexOf("Cart") + 1].toIntOrNull() != null)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
