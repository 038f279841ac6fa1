/*
 * Starts the app signed in on a subscription thank-you link whose query holds three parameters
 * joined by '&'. It checks that the app reaches the screen, which reads "Plus non attivo", instead
 * of losing the link when its query is split.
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

/** A link whose query holds several parameters ("&") opens its screen (the web app's Plus thank-you, as the web view hands it on). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class QueryLinkFromStartTest {

    @Test
    fun aLinkWithSeveralQueryParametersOpensItsScreen() {
        // The plan, location and store parameters all follow one '?', so every '&' must survive
        // the route built from this link.
        val app = SignedInStart("rallenex://app/profile/subscription/create/thank-you?plan_id=plus-monthly&location_id=1&store_id=10", signedIn = true)
        val screen = app.waitFor { "Plus non attivo" in it }
        assertTrue("$screen ${app.route()}", "Plus non attivo" in screen)
    }

    companion object {
        /**
         * One backend serves every test in the class: it is started before the first and stopped
         * after the last.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
