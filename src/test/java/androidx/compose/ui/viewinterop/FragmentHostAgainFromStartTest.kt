package androidx.compose.ui.viewinterop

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

/**
 * A screen that hosts its fragment through AndroidViewBinding (the product's notes), opened, left and opened again
 * from the start: it shows its fragment again (the fragment of the first visit is removed when its screen goes).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class FragmentHostAgainFromStartTest {

    @Test
    fun productNotesOpenAgainAfterGoingBack() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/products/1001", signedIn = true) {
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":1}]}"""))
        }
        val notes = "Scrivi una richiesta per chi fa la tua spesa"
        app.waitFor { "Aggiungi una nota" in it }
        assertTrue(app.tap("Aggiungi una nota"))
        assertTrue(app.waitFor { notes in it }.toString(), notes in app.texts())

        app.back()
        app.waitFor { "Aggiungi una nota" in it }
        assertTrue(app.tap("Aggiungi una nota"))
        val again = app.waitFor { notes in it }
        assertTrue("$again ${app.route()}", notes in again)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
