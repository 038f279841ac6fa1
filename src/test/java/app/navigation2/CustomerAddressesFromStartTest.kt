/*
 * Opens the app signed in at the customer addresses link, waits until the page's title is shown,
 * then checks that a saved address is listed too. The backend is started once before the class's
 * tests and stopped after them.
 */
package app.navigation2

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

/** The customer addresses link (customer/addresses) opens the address picker with the user's saved addresses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CustomerAddressesFromStartTest {

    @Test
    fun theCustomerAddressesLinkShowsTheSavedAddresses() {
        val app = SignedInStart("rallenex://app/customer/addresses", signedIn = true)
        val page = app.waitFor { "I tuoi indirizzi" in it }
        // The failure message carries the shown texts and the current route, so a failure shows
        // where the app landed; startsWith still matches an address line that goes on past the
        // street and number.
        assertTrue("$page ${app.route()}", "I tuoi indirizzi" in page && page.any { it.startsWith("Via Torino, 12") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
