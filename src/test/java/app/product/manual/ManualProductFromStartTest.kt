/*
 * Drives the whole app under Robolectric through a StartDriver. The driver signs in, opens a store
 * by deep link, and then reaches the manual product form and the cart by route. Between steps it
 * waits on text shown on screen. The form's inputs are found by walking the view tree, so they are
 * addressed by their position. The backend is started once before the class runs and stopped after
 * it.
 */
package app.product.manual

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

/**
 * From the start, signed in: the store's manual product form adds "Pane integrale" at 2,50 € to the cart; its cart row
 * opens the same form, where a new price updates it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ManualProductFromStartTest {

    @Test
    fun aManualProductIsAddedAndEditedFromTheCart() {
        val app = StartDriver()
        app.signIn("mario.rossi@example.com", "Password1")
        app.open("rallenex://app/locations/1/stores/10")
        app.waitFor { "Tutti i prodotti" in it }
        // Navigating by route string skips tapping through the store page. Waiting for both the
        // title and the button means the form's EditTexts exist before fields() reads them.
        app.app.navigationHandlerProvider.get().navigateWithArgs("rallenex://app/locations/1/stores/10/products/manual")
        app.waitFor { "Aggiungi un prodotto" in it && "Aggiungi" in it }
        // Index 0 is the name and index 1 the price. The order comes from the depth-first walk in
        // fields(), so reordering the form's inputs would swap which one gets the price.
        fields(app.root).let { it[0].setText("Pane integrale"); it[1].setText("2,50") }
        assertTrue(app.click("Aggiungi"))
        // Added, the form closes itself.
        app.waitFor { "Aggiungi un prodotto" !in it }
        app.app.navigationHandlerProvider.get().navigateWithArgs("rallenex://app/locations/1/stores/10/cart")
        // The price typed as "2,50" must come back on the cart row as a unit price followed by "€
        // cad.".
        app.waitFor { "Pane integrale" in it && "2,50 € cad." in it }
        assertTrue(app.click("Pane integrale"))
        // Waiting until the first input holds the stored name shows that the form opened with the
        // product loaded. Only then is the price overwritten.
        app.waitFor { fields(app.root).firstOrNull()?.text?.toString() == "Pane integrale" }
        fields(app.root)[1].setText("3,00")
        assertTrue(app.click("Conferma"))
        app.waitFor { "3,00 € cad." in it }
    }

    /**
     * Collects EditTexts depth-first in child order. A view that is neither an EditText nor a
     * ViewGroup adds nothing, and an empty group gives an empty list.
     */
    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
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
