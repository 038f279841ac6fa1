/*
 * Signs in, opens a product deep link, adds the product and waits until the backend cart holds it.
 * It then writes a note in the product page's editor and opens the cart to find that note on the
 * product's row. The backend is started and stopped once for the class through StartScreenTest.
 */
package productdetails

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

/** From the start, signed in: a note written on the product page after adding the product shows on its cart row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ProductNoteFromStartTest {

    @Test
    fun aNoteOnAnAddedProductShowsOnItsCartRow() {
        val app = StartDriver()
        // The returned token authorizes the direct cart requests below.
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.open("rallenex://app/locations/1/stores/10/products/1001")
        app.waitFor { "Aggiungi una nota" in it && "Aggiungi" in it }
        assertTrue(app.click("Aggiungi"))
        // Asks the backend itself, not the screen, for the cart. Each call fetches it anew, so
        // waitFor can poll it until the item appears.
        val cart = { app.call("GET", "/sm/api/locations/1/stores/10/cart", null, token) }
        app.waitFor { "cart-item-1001" in cart() }
        repeat(10) { app.waitFor { true } } // the app takes the cart's answer
        assertTrue(app.click("Aggiungi una nota"))
        app.waitFor { "Salva" in it }
        field(app.root)!!.setText("Mele non troppo mature")
        assertTrue(app.click("Salva"))
        // The note showing while "Salva" is gone means the editor has closed and the page shows
        // the note.
        app.waitFor { "Mele non troppo mature" in it && "Salva" !in it }

        app.app.navigationHandlerProvider.get().navigateWithArgs("rallenex://app/locations/1/stores/10/cart")
        app.waitFor { "Carrello" in it && "Mele non troppo mature" in it }
    }

    /**
     * Returns the first EditText in child order, searching depth-first, or null if there is none.
     * The caller's !! fails the test on null.
     */
    private fun field(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
