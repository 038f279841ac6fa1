package app.navigation2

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

/** A store's kits from the start: the list shows the kits, and a tap on one opens the kit's products. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class StoreListsFromStartTest {

    @Test
    fun aKitOfTheListOpensItsProducts() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/kits", signedIn = false)
        app.waitFor { "Kit colazione" in it }

        assertTrue(app.tap("Kit colazione"))
        // The kit's three products (Granarolo Latte intero 1,35 €), under the kit's name.
        val kit = app.waitFor { "1,35 €" in it }
        assertTrue("$kit ${app.route()}", "1,35 €" in kit && "Kit" !in kit)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
