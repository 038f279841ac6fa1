package shoppinglist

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

/** From the start, a product's "Aggiungi a una lista" opens its lists; a tap on a list adds the product to it (the page stays; the list counts one more), and the form's "Salva" saves a new named list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddToListFromStartTest {

    @Test
    fun aTapOnAListAddsTheProduct() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true)
        app.waitFor { "Categorie" in it }
        app.open("/locations/1/stores/10/products/1002")
        app.waitFor { "Aggiungi a una lista" in it }
        assertTrue(app.tap("Aggiungi a una lista"))
        app.waitFor { "Spesa settimanale" in it && "2 prodotti" in it }
        assertTrue(app.tap("Spesa settimanale"))
        app.waitFor(20)
        assertTrue(app.route(), app.route()!!.endsWith("shopping-list-add?storeArgs={storeArgs}&productId={productId}&link={link}]"))
        // The form's field is labelled with the hint; "Salva" saves a new list with the product.
        assertTrue(app.tap("Nome della lista"))
        assertTrue(app.type("Merenda"))
        app.waitFor { "Salva" in it }
        assertTrue(app.texts().toString(), app.tap("Salva"))
        app.waitFor(20)
        app.open("rallenex://app/profile/shopping-lists")
        val lists = app.waitFor { "3 prodotti" in it && "Merenda" in it }
        assertTrue("$lists ${app.route()}", "3 prodotti" in lists && "Merenda" in lists)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
