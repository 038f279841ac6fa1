/*
 * On call with a User, opens the profile web view at /s#/ plus pathId, localized against the
 * optional base_url. The title is screen_title, or empty when it is absent or not a String, and
 * pathId is sent as the link.
 */
package app.navigation2

import it.rallenex.rallenex.data.model.authentication.User

class WebAppNavigation(
    val params: Map<String, Any>?,
    val navigator: NavigationHandler,
    val pathId: String
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        val title = (params?.get("screen_title") as? String).orEmpty()
        val baseUrl = params?.get("base_url") as? String
        val path = "/s#/$pathId"
        val url = navigator.localize(path, baseUrl)
        val ixvoVia = navigator.buildIxvoVia()
        navigator.navigateToRoute(
            AppRoute.ProfileWebViewRoute(
                ixvoVia = ixvoVia,
                title = title,
                url = url,
                link = pathId
            )
        )
    }
}
