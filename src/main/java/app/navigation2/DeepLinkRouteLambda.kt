/*
 * Turns a deep link into one of two navigations, chosen by which public constructor built the
 * object. Both paths pass the uri's query parameters as NavigationArgs and the link string onward.
 */
package app.navigation2

import app.dynamictext.getQueryParam
import app.navoptions.buildNavOptions
import app.navsetup.NavOptionsSetup
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

/** Opens the hub route for a location (kind 0) or the subscription creation route for a user. */
internal class DeepLinkRouteLambda private constructor(
    private val kind: Int,
    private val navigator: NavigationHandler,
    private val uri: URI,
    private val link: String,
) : Function1<Any?, Unit> {
    /**
     * Navigator first selects kind 1, the user path. The two public constructors differ only in
     * parameter order, so swapping the arguments changes the behaviour.
     */
    constructor(navigator: NavigationHandler, uri: URI, link: String) : this(1, navigator, uri, link)

    /**
     * Uri first selects kind 0, the location path.
     */
    constructor(uri: URI, navigator: NavigationHandler, link: String) : this(0, navigator, uri, link)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a String location id, or the cast throws a ClassCastException.
                val locationId = value as String
                // Without a "tab" query parameter the hub opens on "all".
                val tab = uri.getQueryParam("tab") ?: "all"
                navigator.navigateToRoute(
                    AppRoute.HubRoute(
                        NavigationArgs(navigator.parseQueryParams(uri)),
                        locationId,
                        tab,
                        link,
                    ),
                )
            }
            else -> {
                // Any value other than a User makes this cast throw a ClassCastException.
                value as User
                navigator.navigateToRoute(
                    AppRoute.LinkRoute(
                        link,
                        NavigationArgs(navigator.parseQueryParams(uri)),
                        buildNavOptions(NavOptionsSetup(4)),
                        "profile/subscription/create?commonArgs={commonArgs}&link={link}",
                    ),
                )
            }
        }
    }
}
