/*
 * Drives the app from a deep link to store 10's cart with signedIn = false, against the backend
 * the companion object starts once for the class. It checks that the empty cart's "Inizia la
 * spesa" button leads to a store page. Each step waits on the shown texts before asserting, and
 * each failure message carries the texts and route that were seen.
 */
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

/** The empty cart from the start: its shop-now button opens the widget's link, the store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartEmptyFromStartTest {

    @Test
    fun shopNowOpensTheStore() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = false)
        val empty = app.waitFor { "Il tuo carrello è vuoto" in it }
        assertTrue("$empty ${app.route()}", "Inizia la spesa" in empty)

        assertTrue("no \"Inizia la spesa\" to tap: ${app.texts()}", app.tap("Inizia la spesa"))
        val store = app.waitFor { "Categorie" in it }
        // The route check ties the "Categorie" text to a store route. orEmpty turns a null route
        // into "", so the check fails instead of throwing.
        assertTrue("$store ${app.route()}", "Categorie" in store && app.route().orEmpty().contains("store?"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
