/*
 * Classifies the current navigation destination for the bottom bar by comparing its route string
 * exactly against fixed route patterns. Three Boolean checks each test membership in one pattern
 * set, and getTabState picks a bar color from the navigator name and route. Because matching is on
 * the full pattern text, including argument placeholders, any change to a route's declared
 * arguments stops it from matching here. Null destinations and routes fall back to white, while
 * bottom sheets and a few routes yield no color at all.
 */
package app.navigation

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination
import app.ui.theme.Color2
import app.ui.colors.ColorConverter
import app.navigation2.BottomBarNavigation
import app.navigation2.BottomBarNavigation.Tab

class RouteClassifier : BottomBarNavigation {
    companion object {
        /**
         * Route patterns for store screens; it also includes the product-list and
         * extended-campaigns routes, which have no entry in tabRoutes.
         */
        val storeRoutes: Set<String> =
            setOf(
                "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}",
                "categories?storeArgs={storeArgs}&link={link}",
                "savings?storeArgs={storeArgs}&link={link}",
                "quick-shopping?storeArgs={storeArgs}&link={link}",
                "product-list?ProductListArgs={ProductListArgs}&link={link}",
                "cart?storeArgs={storeArgs}&link={link}",
                "extended-campaigns?storeArgs={storeArgs}&kitId={kitId}",
            )
        /**
         * Maps five store route patterns to the tab each one corresponds to.
         */
        val tabRoutes: Map<String, Tab> =
            mapOf(
                Pair("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}", Tab.HOME),
                Pair("categories?storeArgs={storeArgs}&link={link}", Tab.CATEGORIES),
                Pair("savings?storeArgs={storeArgs}&link={link}", Tab.SAVINGS),
                Pair("quick-shopping?storeArgs={storeArgs}&link={link}", Tab.QUICK_SHOPPING),
                Pair("cart?storeArgs={storeArgs}&link={link}", Tab.CART),
            )
        /**
         * The routes for which isTabSelected returns true, matched by exact pattern text.
         */
        val allRoutes: Set<String> =
            setOf(
                "hub?locationArgs={locationArgs}&tab={tab}&link={link}",
                "savings?storeArgs={storeArgs}&link={link}",
                "quick-shopping?storeArgs={storeArgs}&link={link}",
                "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}",
                "categories?storeArgs={storeArgs}&link={link}",
                "cart?storeArgs={storeArgs}&link={link}",
                "thankyou?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                "profile/subscription/thank-you?commonArgs={commonArgs}&link={link}",
            )
        /**
         * The routes for which isTabVisible returns true.
         */
        val productRoutes: Set<String> =
            setOf(
                "product?productArgs={productArgs}&link={link}",
                "product?productArgs={productArgs}&link={link}",
                "address-form?formAddressArgs={formAddressArgs}&link={link}",
                "add-credit-card?creditCardFormArgs={creditCardFormArgs}&link={link}",
                "shopping-list-add?storeArgs={storeArgs}&productId={productId}&link={link}",
                "profile/age-and-gender?commonArgs={commonArgs}&link={link}",
                "profile-updated-confirmation?commonArgs={commonArgs}&link={link}",
            )
        /**
         * The single route for which isTabRestricted returns true.
         */
        val profileRoutes: Set<String> =
            setOf("profile?storeArgs={storeArgs}&link={link}")
    }

    /**
     * A destination whose route is null is never in the set, so the result is false.
     */
    override fun isTabSelected(destination: NavDestination): Boolean = destination.route in allRoutes

    override fun isTabVisible(destination: NavDestination): Boolean = destination.route in productRoutes

    override fun isTabRestricted(destination: NavDestination): Boolean = destination.route in profileRoutes

    override fun getTabState(destination: NavDestination?): Color? {
        // Assigned exactly once in either branch below before it is read.
        val color: Color2?
        if (destination == null) {
            return ColorConverter.toColor(Color2.WHITE)
        }
        // Checked before the route, so a bottom sheet destination yields null whatever its route
        // is.
        if (destination.navigatorName == "BottomSheetNavigator") {
            return null
        }
        val route = destination.route
        if (route != null) {
            // For example, "cart?storeArgs={storeArgs}&link={link}" is not listed, so it falls to
            // WHITE and is converted; the profile and store routes give null, and the init and hub
            // routes give GREEN_140.
            color =
                when (route) {
                    "profile?storeArgs={storeArgs}&link={link}" -> null
                    "init?commonArgs={commonArgs}&link={link}" -> Color2.GREEN_140
                    "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}" -> null
                    "hub?locationArgs={locationArgs}&tab={tab}&link={link}" -> Color2.GREEN_140
                    else -> Color2.WHITE
                }
        } else {
            // A destination without a route is colored white, the same as an unlisted route.
            color = Color2.WHITE
        }
        // Only a non-null color is converted; the null cases return null, so callers must handle a
        // missing color.
        if (color != null) {
            return ColorConverter.toColor(color)
        }
        return null
    }
}
