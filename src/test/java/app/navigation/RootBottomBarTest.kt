/*
 * Builds each bottom-bar tab's route with tabRoute for one fixed store and checks the screen name
 * each route starts with. For the cart, it also parses the store arguments back out of the route
 * to confirm the ids survive.
 */
package app.navigation

import app.navigation2.BottomBarNavigation.Tab
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bottom bar's tabs open their screen of the store the user is in. */
class RootBottomBarTest {

    private val store = StoreArgs("location-7", "store-42")

    /**
     * Cuts the encoded value between "storeArgs=" and "&link=", URL-decodes it and parses it with
     * the nav type. The ids therefore make a full round trip through the route.
     */
    private fun storeOf(route: String): StoreArgs =
        StoreArgs.navType.parseValue(java.net.URLDecoder.decode(route.substringAfter("storeArgs=").substringBefore("&link="), "UTF-8"))

    @Test
    fun theCartTabOpensTheCartOfTheCurrentStore() {
        val route = tabRoute(Tab.CART, store).buildRoute()

        assertTrue(route, route.startsWith("cart?storeArgs="))
        val args = storeOf(route)
        assertEquals("location-7", args.locationId)
        assertEquals("store-42", args.storeId)
    }

    @Test
    fun eachTabHasItsOwnScreen() {
        val screens = Tab.entries.map { tab -> tabRoute(tab, store).buildRoute().substringBefore('?') }

        // The expected order follows Tab.entries, so reordering the enum also changes this list.
        assertEquals(listOf("store", "categories", "quick-shopping", "savings", "cart"), screens)
    }
}
