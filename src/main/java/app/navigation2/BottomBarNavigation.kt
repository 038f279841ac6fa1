package app.navigation2

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination

/**
 * The bottom bar of the shop screens: which destinations show it, select a tab or are restricted,
 * and the status bar colour of each destination.
 */
interface BottomBarNavigation {

    /**
     * Each tab maps to the screen name returned by getScreenName.
     */
    enum class Tab(val screenName: String) {
        HOME("store"),
        CATEGORIES("categories"),
        QUICK_SHOPPING("quick_shopping"),
        SAVINGS("savings"),
        CART("cart");
    }

    fun getTabState(destination: NavDestination?): Color?

    fun isTabRestricted(destination: NavDestination): Boolean

    fun isTabSelected(destination: NavDestination): Boolean

    fun isTabVisible(destination: NavDestination): Boolean
}
