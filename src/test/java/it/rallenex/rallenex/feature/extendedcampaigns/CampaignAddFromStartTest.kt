/*
 * Opens campaign 51 of store 10 signed out and taps the first "Aggiungi". It then checks that the
 * cart badge reads 1 and that exactly one fewer "Aggiungi" is shown.
 */
package it.rallenex.rallenex.feature.extendedcampaigns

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

/** From the start, "Aggiungi" in a campaign (kit 51) adds the product: the row shows its quantity and the cart's badge one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CampaignAddFromStartTest {

    @Test
    fun aCampaignsAddAddsTheProduct() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/extended-campaigns/51", signedIn = false)
        // Counts the "Aggiungi" buttons before the tap.
        val rows = app.waitFor { "Aggiungi" in it }.count { it == "Aggiungi" }
        assertTrue(app.tap("Aggiungi"))
        // The badge is taken to be the text that directly follows "Cart".
        val added = app.waitFor { it.getOrNull(it.indexOf("Cart") + 1) == "1" }
        // The added row shows its quantity instead of "Aggiungi"; for example, 5 buttons before
        // the tap must leave 4.
        assertTrue("$added ${app.route()}", added.getOrNull(added.indexOf("Cart") + 1) == "1" && added.count { it == "Aggiungi" } == rows - 1)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
