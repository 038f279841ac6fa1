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

/** A promise from the start: the cart's suggestions widget is fetched after the page and its content shown in its place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class PromiseFromStartTest {

    @Test
    fun cartSuggestionsAreFetchedAndShown() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":1}]}"""))
        }
        val cart = app.waitFor { "Potrebbe interessarti" in it }
        assertTrue("$cart ${app.route()}", "Melinda Mele Golden" in cart && "Potrebbe interessarti" in cart)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
