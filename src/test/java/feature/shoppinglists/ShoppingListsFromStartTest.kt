/*
 * Starts the app signed in on a store's deep link and waits for the store page. It then opens the
 * shopping-lists link and taps a list by its name. Assertion messages add the current route to the
 * text that was searched. The backend runs once for the whole class.
 */
package feature.shoppinglists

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

/** The shopping lists from the start: in a store, the lists link shows the user's lists, and a list opens with its products. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ShoppingListsFromStartTest {

    @Test
    fun listsLinkShowsTheListsAndAListItsProducts() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true)
        // The categories label shows the store page has loaded before the next link is opened.
        app.waitFor { "Categorie" in it }
        app.open("rallenex://app/profile/shopping-lists")
        val lists = app.waitFor { "Spesa settimanale" in it }
        assertTrue("$lists ${app.route()}", "Spesa settimanale" in lists && "2 prodotti" in lists)

        assertTrue(app.tap("Spesa settimanale"))
        val list = app.waitFor { "Melinda Mele Golden" in it }
        assertTrue("$list ${app.route()}", "Melinda Mele Golden" in list && "Granarolo Latte intero" in list)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
