/*
 * Serves as a one-argument callback whose branch follows the constructor used: the map constructor
 * sets mode 0 and the URI constructor sets mode 1. Mode 0 takes a User and opens the order recover
 * web route built from pathId and optional map entries. Mode 1 takes a location id as a String and
 * opens the store list category route with the URI's query parameters.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

class NavigationAction : Function1<Any?, Unit> {

    // 0: argsSource is a parameter map, otherwise it is the deep link URI
    val mode: Int
    val argsSource: Any?
    val navigator: NavigationHandler
    val pathId: String

    constructor(
        argsSource: Map<String, Any>?,
        navigator: NavigationHandler,
        pathId: String
    ) {
        this.mode = 0
        this.argsSource = argsSource
        this.navigator = navigator
        this.pathId = pathId
    }

    constructor(
        navigator: NavigationHandler,
        argsSource: URI,
        pathId: String
    ) {
        this.mode = 1
        this.argsSource = argsSource
        this.navigator = navigator
        this.pathId = pathId
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                invoke(value as User)
            }

            else -> {
                invoke(value as String)
            }
        }
    }

    private fun invoke(value: User) {
        val argsSource = this.argsSource as Map<String, Any>?
        val title = (argsSource?.get("screen_title") as? String).orEmpty()
        val baseUrl = argsSource?.get("base_url") as? String
        // For pathId abc the path is /s#/abc, which localize resolves against baseUrl; pathId is
        // also sent as the route link.
        val path = "/s#/$pathId"
        val url = navigator.localize(path, baseUrl)
        val ixvoVia = navigator.buildIxvoVia()
        navigator.navigateToRoute(
            AppRoute.OrderRecoverRoute(
                ixvoVia = ixvoVia,
                title = title,
                url = url,
                link = pathId
            )
        )
    }

    private fun invoke(locationId: String) {
        val uri = argsSource as URI
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.StoreListCategoryRoute(
                args = NavigationArgs(queryArgs),
                locationId = locationId,
                link = pathId
            )
        )
    }
}
