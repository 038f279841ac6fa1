/*
 * Renders the search header inside AppTheme in a Robolectric activity, with reflection proxies for
 * its navigation dependencies. It then asks the header's FocusRequester for focus and checks that
 * the header's onFocusChange reported true. The header is given no header data and no
 * NavController, so only the field and its focus wiring are exercised.
 */
package app.dynamictext

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search header of the search page: its field is editable and takes the focus the page asks
 * for (the search page focuses it once the header brings a placeholder).
 */
@RunWith(RobolectricTestRunner::class)
class SearchHeaderFocusTest {

    /**
     * Implements the interface with every method doing nothing and returning null, enough for
     * dependencies the header only needs to be given.
     */
    private fun <T> proxy(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    @Test
    fun theSearchFieldTakesTheFocusThePageAsksFor() {
        var focused = false
        val focusRequester = FocusRequester()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            app.theme.AppTheme {
                SearchHeaderUi.showSearchHeader(
                    header = null, navController = null, navigationHandler = proxy(AppNavigator::class.java),
                    navigationHelper = proxy(BottomBarNavigation::class.java), query = "",
                    onQueryChange = {}, onSearchClick = {}, onFocusChange = { if (it) focused = true },
                    leadingContent = {}, trailingContent = null, focusRequester = focusRequester,
                )
                // The request runs from LaunchedEffect, after the header is composed, so the
                // FocusRequester is already attached to the field; asking before composition would
                // find no field holding it.
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }
        }
        // Advances the main looper by twenty 16 ms steps (320 ms in all) so that composition, the
        // effect and the focus change all run before the assertion.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        assertTrue(focused)
    }
}
