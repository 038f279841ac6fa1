package app.navigation2

import androidx.lifecycle.LiveData
import app.resource.Event
import it.rallenex.rallenex.feature.navigation.NavigationDestination
import java.net.URI

interface AppNavigator {
    fun canNavigateBack(): Boolean

    fun getTabRoute(tab: BottomBarNavigation.Tab): String

    fun isCurrentRoute(route: String): Boolean

    fun observeCurrentRoute(): LiveData<String?>

    /**
     * Pops the back stack to route, inclusive or not; with a null route only the top entry is
     * popped. FlaggedRoute carries the same pair of values.
     */
    fun navigate(route: String?, inclusive: Boolean?)

    fun navigateToRoute(route: NavigationDestination)

    /**
     * Opens a link (deep link, path or URL). args are added to the route's arguments; replace
     * clears the back stack first.
     */
    fun navigateWithArgs(link: String?, args: Map<String, Any?>? = null, replace: Boolean = false)

    /**
     * Whether navigateWithArgs would open one of the app's own screens for link; opens nothing.
     */
    fun canHandle(link: String?): Boolean

    fun popBackStack()

    fun setBottomBarVisible(visible: Boolean)

    fun showDialog(title: String?, message: String?, link: String?)

    /**
     * Everything to act on, each delivered once; the root activity observes it.
     */
    fun destinations(): LiveData<Event<NavigationDestination>>

    /**
     * Clears the navigation and starts again from link (from the start screen when null).
     */
    fun reset(link: String?, args: Map<String, Any?>?)

    /**
     * The query parameters of a deep link, as route arguments.
     */
    fun parseQueryParams(uri: URI): Map<String, Any>

    /**
     * The user's navigation actions (null until the first); the root stops following them after
     * UserAction.Cancel.
     */
    val navigationEvents: kotlinx.coroutines.flow.StateFlow<app.resource.UserAction?>
}
