package feature.promise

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

/** A promise from the start: the cart's suggestions widget is fetched after the page, its products are shown in its place and one is added. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1091dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class PromiseFromStartTest {

    @Test
    fun cartSuggestionsAreFetchedAndShown() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":1}]}"""))
        }
        // The store's products not in the cart (the cart holds 1001, Melinda Mele Golden).
        val cart = app.waitFor { "Chiquita Banane, 1 kg" in it }
        assertTrue("$cart ${app.route()}", "Potrebbe interessarti" in cart && "Chiquita Banane, 1 kg" in cart)

        // The first "Aggiungi" is the first suggestion's (the cart's own row has a stepper).
        assertTrue(app.tap("Aggiungi"))
        val added = app.waitFor { "Chiquita Banane" in it }
        assertTrue("$added ${app.route()}", "Chiquita Banane" in added && "Melinda Mele Golden" in added)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
