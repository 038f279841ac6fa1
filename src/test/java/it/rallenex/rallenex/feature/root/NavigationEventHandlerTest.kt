/*
 * Checks that NavigationEventHandler applies an AppRoute to RootActivity's navController, and that
 * it does so in two cases. In the first, a route sent before the controller exists is applied once
 * a controller with a graph is assigned. In the second, leaving an init start route removes that
 * entry, so only the graph's root entry and the new screen remain. Both tests build the activity
 * without creating it and step the main looper by hand, so anything the handler posts runs only
 * during idleFor.
 */
package it.rallenex.rallenex.feature.root

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import app.navigation2.AppRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The root carries out the navigator's destinations on its nav controller; one that comes before the
 * controller has its graph (the start's init may answer before the first layout) waits for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NavigationEventHandlerTest.UnstartedApplication::class)
class NavigationEventHandlerTest {

    /** The app's Application without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    fun aDestinationBeforeTheGraphIsOpenedOnceTheGraphIsThere() {
        // Only get(): the activity is instantiated but never created, so its navController is
        // still null when the route is sent.
        val activity = Robolectric.buildActivity(RootActivity::class.java).get()
        val handler = NavigationEventHandler(activity)

        // The link's screen arrives while the root has no nav controller yet.
        handler(AppRoute.DefaultRoute("b", pattern = "b"))
        // This idle lets anything the handler posted run while there is still no controller; the
        // route must survive it rather than be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        activity.navController = NavHostController(activity).apply {
            // The ComposeNavigator is registered before the graph is set, because the graph's
            // composable destinations need it.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "a", route = "root") {
                composable("a") {}
                composable("b") {}
            }
        }
        // This second idle is what lets the waiting route reach the controller that has just been
        // assigned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        // If the early route had been lost, the current destination would still be the start "a".
        assertEquals("b", activity.navController?.currentDestination?.route)
    }

    @Test
    fun theInitRouteLeavesTheBackStackWhenTheNextScreenOpens() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).get()
        // This is the start pattern with two query arguments, declared nullable below, so the
        // start can be entered with neither value given.
        val init = "init?commonArgs={commonArgs}&link={link}"
        activity.navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = init, route = "root") {
                composable(init, listOf(navArgument("commonArgs") { nullable = true }, navArgument("link") { nullable = true })) {}
                composable("b") {}
            }
        }

        // The handler is built and invoked at once here, because the controller and its graph are
        // already in place.
        NavigationEventHandler(activity)(AppRoute.DefaultRoute("b", pattern = "b"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        // "root" is the graph's own entry; the absence of the init pattern between it and "b"
        // shows that the start entry was popped.
        assertEquals(listOf("root", "b"), activity.navController?.currentBackStack?.value?.map { it.destination.route })
    }
}
