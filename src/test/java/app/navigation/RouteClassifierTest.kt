/*
 * Checks RouteClassifier on bare NavDestinations that carry only a route pattern and a navigator
 * name. It covers which screens select or show the tab bar, which are restricted, and which status
 * colour getTabState gives for the hub, the store, other screens, no destination and bottom
 * sheets.
 */
package app.navigation

import androidx.navigation.NavDestination
import app.ui.theme.Color2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteClassifierTest {

    private val classifier = RouteClassifier()

    /**
     * Builds a destination the way the graph registers one: a navigator name (a composable by
     * default) plus the route pattern with its argument placeholders.
     */
    private fun destination(route: String, navigator: String = "composable") =
        NavDestination(navigator).apply { this.route = route }

    @Test
    fun shopScreensSelectTheTabBarAndDetailScreensShowIt() {
        val cart = destination("cart?storeArgs={storeArgs}&link={link}")
        val product = destination("product?productArgs={productArgs}&link={link}")

        // Selection and visibility are separate answers: the cart selects a tab without the bar
        // being visible, while a product page shows the bar without selecting a tab.
        assertTrue(classifier.isTabSelected(cart))
        assertFalse(classifier.isTabVisible(cart))
        assertTrue(classifier.isTabVisible(product))
        assertFalse(classifier.isTabSelected(product))
        assertTrue(classifier.isTabRestricted(destination("profile?storeArgs={storeArgs}&link={link}")))
    }

    @Test
    fun theHubIsGreenTheStoreKeepsItsOwnColourAndOtherScreensAreWhite() {
        assertEquals(Color2.GREEN_140.toColor(), classifier.getTabState(destination("hub?locationArgs={locationArgs}&tab={tab}&link={link}")))
        // A null colour for the store leaves the status bar as that screen sets it.
        assertNull(classifier.getTabState(destination("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}")))
        assertEquals(Color2.WHITE.toColor(), classifier.getTabState(destination("search?storeArgs={storeArgs}&link={link}")))
        // With no destination at all, the classifier falls back to white.
        assertEquals(Color2.WHITE.toColor(), classifier.getTabState(null))
    }

    @Test
    fun bottomSheetsLeaveTheStatusBarAlone() {
        // A destination on the bottom-sheet navigator gets null, whatever its route, so opening a
        // sheet does not recolour the screen underneath.
        assertNull(classifier.getTabState(destination("filters?filtersArgs={filtersArgs}&link={link}", "BottomSheetNavigator")))
    }
}
