/*
 * Drives the app end to end from a deep link, against the backend that StartScreenTest starts once
 * for the class. A user is signed in through the driver, two units of one product are put into the
 * store's cart over the API, and then the cart page's menu actions are clicked while the test
 * waits for the resulting text. The save dialog's text field is found by walking the dialog's view
 * tree. Each dialog is confirmed with its positive button.
 */
package cart

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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
 * From the start, signed in with two products in the cart: the cart's "Salva" action saves it as a shopping list under
 * the name given in its dialog (the server's message shows); its "Svuota" action empties it once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartMenuFromStartTest {

    @Test
    fun theCartIsSavedAsAListAndEmptiedFromItsMenu() {
        // The deep link opens store 10 of location 1, the same ids that the cart PUT below uses.
        val app = StartDriver()
        app.open("rallenex://app/locations/1/stores/10")
        app.waitFor { "Cart" in it }
        // The returned token authorizes the direct backend calls made through app.call.
        val token = app.signIn("mario.rossi@example.com", "Password1")
        // Puts two units of product 1001 into that store's cart, which is why the cart page is
        // awaited with "Prodotti (2)".
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":2}]}""", token)

        assertTrue(app.click("Cart"))
        // Waits until both menu actions are on screen so that the clicks below can find them.
        app.waitFor { "Prodotti (2)" in it && "Salva" in it && "Svuota" in it }
        assertTrue(app.click("Salva"))
        (ShadowDialog.getLatestDialog() as AlertDialog).let {
            // The field has no known id, so it is found by searching the dialog's decor view.
            field(it.window!!.decorView)!!.setText("Grigliata")
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.waitFor { "Carrello salvato come \"Grigliata\"" in it }

        assertTrue(app.click("Svuota"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { "Il tuo carrello è vuoto" in it }
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }

    companion object {
        /**
         * The backend is started once before the first test of the class and stopped after the
         * last one.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
