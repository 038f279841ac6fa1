/*
 * Starts the app from a deep link against the backend shared by the class and walks the
 * click-and-collect pick-up through the real screens. The steps are: open the pick-up link, type
 * and verify a code, confirm through a dialog, and reach the completed page. Each step waits for
 * the texts it needs before the next interaction.
 */
package app.clickcollect

import android.content.DialogInterface
import android.widget.EditText
import android.app.AlertDialog
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.cart.StartDriver
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * From the start, the pick-up link of the seed's order: its code verified, the picking confirmed through the button's
 * dialog, the pick-up ends on its completed page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ClickCollectFromStartTest {

    @Test
    fun anOrderIsPickedUpWithItsCode() {
        val app = StartDriver()
        app.open("rallenex://app/orders/9001/pick-up/00000000000000000000000000002329")
        app.waitFor { "Ritiro ordine S9001" in it }
        // The code field is found by its view id and filled directly, then the button is tapped by
        // its label.
        app.root.findViewById<EditText>(R.id.code_input).setText("4321")
        assertTrue(app.click("Verifica"))

        app.waitFor { "Codice verificato" in it && "Conferma ritiro" in it }
        // This tap opens an AlertDialog, whose positive button is pressed on the next line to
        // confirm the picking.
        assertTrue(app.click("Conferma ritiro"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { "Ritiro completato" in it && "Ordine S9001 consegnato" in it }
    }

    /**
     * The backend is the one StartScreenTest manages: it starts before all tests of the class and
     * stops after them.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
