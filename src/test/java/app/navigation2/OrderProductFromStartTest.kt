/*
 * Starts the app signed in directly on an order's product link and waits for the price label. It
 * then checks that the product name, the ordered quantity label and the price label are all on
 * screen.
 */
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

/** An order's product link (orders/{id}/details/{detailId}) opens the product page as the order had it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class OrderProductFromStartTest {

    @Test
    fun anOrdersProductShowsItsOrderedQuantityAndPrice() {
        val app = SignedInStart("rallenex://app/orders/9001/details/2", signedIn = true)
        // The price label is waited for because the name and quantity are checked in the same
        // snapshot of visible texts.
        val page = app.waitFor { "Prezzo" in it }
        assertTrue("$page ${app.route()}", "Melinda Mele Golden" in page && "Quantità" in page && "Prezzo" in page)
    }

    companion object {
        /**
         * One backend serves every test in the class: it is started before the first and stopped
         * after the last.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
