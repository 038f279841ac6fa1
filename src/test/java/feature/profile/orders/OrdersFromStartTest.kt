package feature.profile.orders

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

/** The orders page from the start: a signed-in user's link to it shows their orders, and its search asks the server for the typed text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class OrdersFromStartTest {

    @Test
    fun signedInUsersOrdersAreListedAndSearched() {
        val app = SignedInStart("rallenex://app/profile/orders", signedIn = true)
        val order = "Ordine S9001 del 2026-12-01"
        val shown = app.waitFor { order in it }
        assertTrue("$shown ${app.route()}", order in shown && "I miei ordini" in shown && "Supermercato Centrale" in shown)

        // The header's search icon (top right) opens the search field; a query asks the server again.
        app.click(app.icons().maxBy { it.boundsInRoot.right })
        app.waitFor(frames = 5)
        assertTrue(app.type("Nutella"))
        val found = app.waitFor { shown -> shown.any { it.startsWith("Nessun ordine per") } }
        assertTrue(found.toString(), "Nessun ordine per \"nutella\"" in found && order !in found)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
