/*
 * Navigates to the store route, taking logo and colour from the URI first and from the navigator's
 * per-store maps second.
 */
package app.navigation2

import app.dynamictext.getQueryParam
import java.net.URI

class StoreLogoResolver(
    val uri: URI,
    val navigator: NavigationHandler,
    val storeIdHint: String,
    val widgetId: String
) : Function2<String, String, Unit> {
    override fun invoke(locationId: String, storeId: String) {
        val storeLogo = uri.getQueryParam("store_logo")
            ?: navigator.storeLogos[storeId]
        // A store_color that is missing or not an integer falls back to the map entry, which also
        // yields null if it does not parse.
        val storeColor = uri.getQueryParam("store_color")
            ?.toIntOrNull()
            ?: navigator.storeColors[storeId]?.toIntOrNull()
        // The splash shows when the link came from the store widget or when storeIdHint differs
        // from the store being opened.
        val showSplash = uri.getQueryParam("source_widget") == "store" ||
            storeIdHint != storeId
        navigator.navigateToRoute(
            AppRoute.StoreRoute(
                locationId,
                storeId,
                storeLogo,
                storeColor,
                showSplash,
                widgetId
            )
        )
    }
}
