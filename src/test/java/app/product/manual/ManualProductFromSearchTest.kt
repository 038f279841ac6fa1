/*
 * Drives the whole app, signed in, from a deep link to the search results for "pane" in store 10.
 * The backend is started once for the class and stopped after it. The test taps into the manual
 * product form and opens the price help, then goes back to the form. There it fills the name and
 * price fields, adds the product and opens the cart through a second deep link to check the new
 * line. Each wait polls the screen text until its condition holds.
 */
package app.product.manual

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

/**
 * From the start, signed in: the search results' "Aggiungi un prodotto a mano" opens the manual product form, whose
 * price row explains the price; "Pane integrale" at 2,50 € reaches the cart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ManualProductFromSearchTest {

    @Test
    fun theSearchResultsButtonAddsAManualProductWithItsPrice() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/search/pane", signedIn = true)
        app.waitFor { "Aggiungi un prodotto a mano" in it }
        assertTrue(app.tap("Aggiungi un prodotto a mano"))
        app.waitFor { "Come indicare il prezzo?" in it }
        assertTrue(app.tap("Come indicare il prezzo?"))
        // The current route is the failure message, so a failure shows which screen was reached
        // instead of the help.
        assertTrue(app.route(), "Per i prodotti a peso indica il prezzo al kg." in app.waitFor { "Per i prodotti a peso indica il prezzo al kg." in it })
        // Closes the price help and returns to the form.
        app.back()
        // Waits until the form is back with its three text fields; the first holds the name and
        // the second the price.
        app.waitFor { fields(app.root).size == 3 }
        fields(app.root).let { it[0].setText("Pane integrale"); it[1].setText("2,50") }
        assertTrue(app.tap("Aggiungi"))

        // The form is taken as closed once its title text has left the screen.
        app.waitFor { "Aggiungi un prodotto" !in it }
        // The cart is opened by deep link instead of through the UI.
        app.open("rallenex://app/locations/1/stores/10/cart")
        val cart = app.waitFor { "Pane integrale" in it && "2,50 € cad." in it }
        assertTrue(cart.toString(), "Pane integrale" in cart && "2,50 € cad." in cart)
    }

    /**
     * Collects the EditText views depth first, in child order, which is the order the indexes in
     * the test rely on.
     */
    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every test in the class uses the one backend started by StartScreenTest.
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
