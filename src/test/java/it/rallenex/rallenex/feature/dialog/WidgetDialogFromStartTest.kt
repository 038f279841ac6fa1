/*
 * Opens store 10's info dialog link while signed out. It waits for the delivery fee text, then
 * checks both the fee line and the minimum-order line. The failure message carries the shown texts
 * and the route.
 */
package it.rallenex.rallenex.feature.dialog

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

/** A store's dialog link from the start: the sheet shows the widgets the server sends for it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class WidgetDialogFromStartTest {

    @Test
    fun theStoreInfoDialogShowsItsWidgets() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/dialog/info", signedIn = false)
        val dialog = app.waitFor { "Consegna: 3,90 €" in it }
        // The minimum-order line also states the cart's current total, expected here to be 0,00 €.
        assertTrue("$dialog ${app.route()}", "Consegna: 3,90 €" in dialog && "Ordine minimo: 25,00 € (nel carrello: 0,00 €)" in dialog)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
