/*
 * Starts the app signed out against the shared backend, opens the cart, and then counts how many
 * super-property fetches the backend logged.
 */
package analytics

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, the server's super-property hash header makes the app fetch the super properties,
 * once while the hash stays the same (SuperPropertiesInterceptor -> SuperPropertiesAnalyticsService).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class SuperPropertiesFromStartTest {

    @Test
    fun theHashHeaderFetchesTheSuperPropertiesOnce() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = false)
        app.waitFor { "Categorie" in it }
        app.open("/locations/1/stores/10/cart")
        app.waitFor { "Carrello" in it }
        // Each fetch appears in the backend's log file as a line beginning with this GET request.
        // The start screen and the cart both load from the backend, yet exactly one fetch is
        // expected.
        val fetches = File("target/start/backend.log").readLines().count { it.startsWith("GET /sm/api/superproperties ") }
        assertEquals(1, fetches)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
