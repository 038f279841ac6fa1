package app.compose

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

/** From the start, the store page's info icon opens the store's info sheet: its tabs, and its delivery hours on the second. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class StoreInfoFromStartTest {

    @Test
    fun theInfoIconShowsTheStoresTabsAndDeliveryHours() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = false)
        app.waitFor { "Tutti i prodotti" in it }
        // The icons of the page's top: the close button, then the info icon under the store's name.
        app.click(app.icons()[1])
        // The info tab first: the store's delivery cost.
        val info = app.waitFor { "Orari di consegna" in it && "Consegna: 3,90 €" in it }
        assertTrue("$info ${app.route()}", "Informazioni" in info && "Consegna: 3,90 €" in info)
        assertTrue(app.tap("Orari di consegna"))
        val hours = app.waitFor { texts -> texts.any { it.matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")) } }
        assertTrue("$hours ${app.route()}", hours.any { it.matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")) })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
