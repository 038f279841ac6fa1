/*
 * Starts signed in on a store page, then moves to the shopping lists and opens one to add it to
 * the cart. The dialog's message and its positive button are checked through Robolectric's record
 * of the last dialog shown. After that click, the route must contain "cart". After going back, the
 * list is deleted directly through the backend, so the second tap must bring up the server's
 * refusal text.
 */
package it.rallenex.rallenex.feature.profile.shoppinglists.recover

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A shopping list put in the cart from its recover page: the answer's dialog shows, and its button opens the cart; back
 * on the page, a list deleted meanwhile (on another device) is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class RecoverListDialogFromStartTest {

    @Test
    fun recoveredListShowsTheDialogThatOpensTheCart() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true)
        app.waitFor { "Supermercato Centrale" in it }
        app.open("/profile/shopping-lists")
        app.waitFor { "Spesa settimanale" in it }
        assertTrue(app.tap("Spesa settimanale"))
        app.waitFor { "Aggiungi al carrello" in it }
        assertTrue(app.tap("Aggiungi al carrello"))
        app.waitFor(20)
        // getLatestDialog returns the most recent dialog shown; the cast fails the test if it is
        // not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("2 prodotti aggiunti al carrello", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor(30)
        assertTrue(app.route().toString(), app.route().toString().contains("cart"))
        app.back()
        app.waitFor { "Aggiungi al carrello" in it }
        // The delete must succeed with 200 before the tap, so the refusal comes from the list
        // being gone on the server.
        assertEquals(200, app.backend("DELETE", "customer/shopping_lists/801", ""))
        assertTrue(app.tap("Aggiungi al carrello"))
        val refused = app.waitFor { "Lista non trovata: 801" in it }
        assertTrue("$refused", "Lista non trovata: 801" in refused)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
