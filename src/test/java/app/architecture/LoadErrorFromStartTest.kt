/*
 * Starts the app signed out on a deep link to product 99999 of store 10 in location 1. It waits
 * until the screen text contains the backend's not-found message and asserts it. The backend is
 * started once before the class and stopped after it through StartScreenTest.
 */
package app.architecture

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

/** A widget screen whose page fails to load shows the server's error message (a product that does not exist). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class LoadErrorFromStartTest {

    @Test
    fun aMissingProductShowsTheServersMessage() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/products/99999", signedIn = false)
        val screen = app.waitFor { "Prodotto non trovato: 99999" in it }
        // The assertion message prints the last screen text and the current route, so a failure
        // shows where the app ended up.
        assertTrue("$screen ${app.route()}", "Prodotto non trovato: 99999" in screen)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
