/*
 * Opens the subscription-create deep link as a signed-in user against the shared backend and waits
 * until the monthly plan's label shows. It then checks that the page also shows "Plus", "Consegne
 * gratuite" and "Abbonati".
 */
package feature.landingplus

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

/** The subscription landing page from the start: its link shows the server's plans, each with its subscribe button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class LandingPlusFromStartTest {

    @Test
    fun subscriptionLinkShowsThePlans() {
        val app = SignedInStart("rallenex://app/profile/subscription/create", signedIn = true)
        val plan = "Plus mensile - 9,90 €"
        val shown = app.waitFor { plan in it }
        // containsAll matches each text against whole shown strings. The message lists every text
        // seen, along with the route, when one is missing.
        assertTrue("$shown ${app.route()}", shown.containsAll(listOf("Plus", "Consegne gratuite", plan, "Abbonati")))
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
