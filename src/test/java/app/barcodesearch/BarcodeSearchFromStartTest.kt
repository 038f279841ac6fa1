package app.barcodesearch

import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.list.SearchViewModel
import app.list.searchByBarcodeCoroutine
import feature.SignedInStart
import it.rallenex.rallenex.feature.root.RootActivity
import it.rallenex.rallenex.start.StartScreenTest
import kotlinx.coroutines.launch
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
 * From the start, a guest on the store's search page: the init's barcode_search shows the scan button. The
 * scanner is Google Play services' (not on this host: the scan fails and the page stays, as on a device without
 * them), so the code is handed to the page as the scanner's success listener does; its product opens in the
 * barcode result sheet (with one close button) and "Aggiungi" adds it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class BarcodeSearchFromStartTest {

    @Test
    fun aScannedCodeOpensItsProductSheet() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/search", false)
        app.waitFor { "Cerca in Supermercato Centrale" in it }
        app.click(app.icons().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
        app.waitFor(10)
        val pageIcons = app.icons().size
        val activity = app.root.findViewById<View>(android.R.id.content).context as RootActivity
        val search = ViewModelProvider(activity.navController!!.currentBackStackEntry!!)[SearchViewModel::class.java]
        search.viewModelScope.launch { search.searchByBarcodeCoroutine("8001000010010") }

        val sheet = app.waitFor { "Aggiungi" in it }
        assertTrue(app.route(), "Melinda Mele Golden" in sheet && activity.navController!!.currentDestination!!.route!!.startsWith("barcode-search-result"))
        // The sheet adds its scrim (a tap outside closes it) and one close button, its content's.
        assertEquals(pageIcons + 2, app.icons().size)
        assertTrue(app.tap("Aggiungi"))
        assertTrue(app.waitFor { "1" in it }.toString(), "Aggiungi" !in app.texts())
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
