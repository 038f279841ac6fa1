/*
 * Drives the app from a deep link through SignedInStart, waiting for the shown text before each
 * tap. The backend is started and stopped once for the class through StartScreenTest's hooks.
 */
package app.di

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

/** A product list's filters bar (its view model from the app's factory) opens the sheet, and a brand filters the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class FiltersFromStartTest {

    @Test
    fun aBrandPickedInTheFiltersSheetNarrowsTheList() {
        // Opens the category route while signed out.
        val app = SignedInStart("rallenex://app/locations/1/stores/10/categories/100", signedIn = false)
        app.waitFor { "3 prodotti" in it }
        app.tap("Filtra e ordina")
        app.waitFor { "Chiquita" in it }
        app.tap("Chiquita")
        app.waitFor { "Mostra risultati" in it }
        app.tap("Mostra risultati")
        // The count falls from 3 to 1 once the brand filter applies; the text waited for is kept
        // for the failure message.
        val list = app.waitFor { "1 prodotti" in it }
        // On failure, the message shows the screen text and the current route.
        assertTrue("$list ${app.route()}", "1 prodotti" in list)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
