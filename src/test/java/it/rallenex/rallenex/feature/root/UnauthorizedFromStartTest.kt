/*
 * Launches the app signed out on the checkout link and waits for the delivery-address question
 * instead of the checkout. The backend comes from StartScreenTest's class-level start and stop.
 */
package it.rallenex.rallenex.feature.root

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

/** A 401 (a guest opening the checkout) starts the app again from init, which opens its page instead. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class UnauthorizedFromStartTest {

    @Test
    fun aGuestRefusedTheCheckoutLandsOnInitsPage() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/checkout", signedIn = false)
        val screen = app.waitFor { "Dove facciamo la consegna?" in it }
        // The assertion repeats the wait's condition, so a wait that ends without the text fails
        // with the text and route that were shown.
        assertTrue("$screen ${app.route()}", "Dove facciamo la consegna?" in screen)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
