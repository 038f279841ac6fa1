/*
 * Starts the app signed in on store 10's home, opens that store's search results for "latte", and
 * checks that the bottom bar's Cart tab there leads to the store's cart. Each step waits for
 * on-screen text before acting, so the tap happens only once the results page and its bar are
 * drawn.
 */
package app.navigation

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

/** From the start, signed in, on store 10's home then its search results (a product list, which names no store): the bar's "Cart" opens the store's cart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class BottomBarFromSearchResultsTest {

    @Test
    fun theCartTabOnSearchResultsOpensTheStoresCart() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true) {
            // The cart call is answered with one item of quantity 2, which is why the cart page is
            // later expected to read "Prodotti (2)".
            backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":2}]}""")
        }
        // Waiting for the bar on the store home first makes sure the start link has settled before
        // the search link replaces it.
        app.waitFor { "Cart" in it }
        app.open("rallenex://app/locations/1/stores/10/search/latte")
        val results = app.waitFor { "Risultati per \"latte\"" in it && "Cart" in it }
        // Each failure message carries the visible texts and the current route, so a failed run
        // shows where navigation ended up.
        assertTrue("$results ${app.route()}", "Risultati per \"latte\"" in results && "Cart" in results)

        assertTrue(app.tap("Cart"))
        val cart = app.waitFor { "Prodotti (2)" in it }
        assertTrue("$cart ${app.route()}", "Prodotti (2)" in cart && cart.any { it.startsWith("Melinda Mele Golden") })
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
