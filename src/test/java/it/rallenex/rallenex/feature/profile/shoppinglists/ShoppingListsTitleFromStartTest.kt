/*
 * Opens the shopping lists while signed in and waits until both a list's name and the page title
 * are on screen. It then checks for the title, and a failure message names the current route and
 * the texts seen.
 */
package it.rallenex.rallenex.feature.profile.shoppinglists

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

/** The user's shopping lists from the start, signed in: the page's header titles the app bar, above the lists. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ShoppingListsTitleFromStartTest {

    @Test
    fun theAppBarShowsThePagesTitle() {
        val app = SignedInStart("rallenex://app/profile/shopping-lists", signedIn = true)
        // Waiting for the list name as well means the lists have loaded, not only the header.
        val texts = app.waitFor { "Spesa settimanale" in it && "Le mie liste" in it }
        assertTrue("${app.route()}: $texts", "Le mie liste" in texts)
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
