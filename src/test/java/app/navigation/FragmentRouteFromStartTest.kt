/*
 * Starts the app signed out on store 10's cart, then opens the same cart link while already on it
 * and checks that the empty-cart page is still on screen afterwards. The repeated link must not
 * leave a blank or different page behind.
 */
package app.navigation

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

/** A fragment's route opened again on itself (the cart's link on the cart, a single-top route) still shows its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class FragmentRouteFromStartTest {

    @Test
    fun theCartOpenedAgainStillShowsTheCart() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = false)
        // The first wait proves the cart was reached before the same link is sent again.
        app.waitFor { "Il tuo carrello è vuoto" in it }

        app.open("rallenex://app/locations/1/stores/10/cart")
        // An extra wait lets the second navigation finish, so a page that disappears after the
        // repeated link is caught by the check below.
        app.waitFor(20)
        val cart = app.waitFor { "Il tuo carrello è vuoto" in it }
        assertTrue("$cart ${app.route()}", "Il tuo carrello è vuoto" in cart)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
