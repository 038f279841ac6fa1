package cart

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/**
 * From the start, as a guest: an apple added in the store, then its "+" tapped in the cart: the cart
 * page loads again with the new quantity in its recap (a change made by the page's widgets reloads it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartQuantityFromStartTest {

    @Test
    fun aQuantityChangedInTheCartReloadsItsRecap() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = false)
        app.waitFor { "Aggiungi" in it }
        assertTrue(app.tap("Aggiungi"))
        app.waitFor { it.getOrNull(it.indexOf("Cart") + 1) == "1" }
        assertTrue(app.tap("Cart"))
        app.waitFor { "Prodotti (1)" in it }

        app.click(app.icons().first { it.config.getOrNull(SemanticsProperties.TestTag) == "increase_button" })
        val cart = app.waitFor { "Prodotti (2)" in it }
        assertTrue(cart.toString(), "Prodotti (2)" in cart && "4,98 €" in cart)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
