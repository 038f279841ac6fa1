package app.store.availability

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

/** From the start, a store type of the hub (the seed's "Biologico") lists the location's stores of that type. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class StoreTypeFromStartTest {

    @Test
    fun aStoreTypeListsItsStores() {
        val app = SignedInStart("rallenex://app/locations/1", signedIn = false)
        app.waitFor { "Biologico" in it && "Supermercato Centrale" in it }
        assertTrue(app.tap("Biologico"))
        val stores = app.waitFor { "Biologico a Milano" in it && "Bio Mercato" in it }
        // The failure message holds the screen text and the current route, so a failure shows
        // where the app ended up.
        assertTrue("$stores ${app.route()}", "Bio Mercato" in stores && "Supermercato Centrale" !in stores)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
