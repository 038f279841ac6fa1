/*
 * Turns each destination emitted by the app navigator into an action on the root activity. Moves
 * within the nav graph go through the activity's NavHostController, external links go through a
 * Custom Tab or an Intent, and downloads and restarts go through its view model. invoke waits, by
 * posting itself again on the main looper, until the graph can be read, then dispatches once on
 * the destination's type. Every branch reads the activity's navController afresh, so a null
 * controller turns the graph branches into no-ops. In the reset and AppRoute branches the back
 * stack is changed before navigating.
 */
package it.rallenex.rallenex.feature.root

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.navOptions
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.navigation2.AppRoute
import app.navigation2.EmptyRoute
import app.navigation2.FlaggedRoute
import app.navigation2.IntentNavigation
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.navigation.NavigationDestination
import app.navigation2.ResetNavigation
import app.navigation2.StringRoute
import app.navigation2.UrlNavigation
import app.navigation2.UrlRedirectNavigation
import app.logging.Logger

/**
 * RootActivity.onCreate passes an instance as the observer of the navigator's destinations, so
 * invoke runs once for each destination it receives.
 */
internal class NavigationEventHandler(private val receiver: RootActivity) : (NavigationDestination) -> Unit {
    override fun invoke(destination: NavigationDestination) {
        // The root's nav graph is in place only after the first layout; a destination that comes
        // before it (the start's init may answer first) waits for it instead of being lost.
        if (receiver.navController?.let { runCatching { it.graph }.isSuccess } != true) {
            // Reading graph throws until a graph is set, so this retries every 16 ms until it
            // succeeds; once the activity is destroyed the loop stops and the destination is
            // dropped.
            if (!receiver.isDestroyed) Handler(Looper.getMainLooper()).postDelayed({ invoke(destination) }, 16)
            return
        }
        when (destination) {
            is ResetNavigation -> {
                val link = destination.link
                // The literal link "reset" restarts the view model with no link; any other value,
                // such as a deep link, is passed to restart as it is.
                if (link != "reset") {
                    receiver.viewModel.restart(link)
                } else {
                    receiver.viewModel.restart(null)
                }
                // popUpTo(0) inclusive clears the whole back stack, so the init route, which still
                // receives link, is left as the only entry.
                receiver.navigationHandler.navigateToRoute(
                    AppRoute.DefaultRoute(
                        link,
                        navOptions = navOptions { popUpTo(0) { inclusive = true } },
                        pattern = "init?commonArgs={commonArgs}&link={link}",
                    )
                )
            }
            is UrlRedirectNavigation -> {
                val url = destination.url
                // Opens the url in a Custom Tab with a white toolbar, the page title shown and a
                // tinted custom close icon.
                val builder = CustomTabsIntent.Builder()
                builder.setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(Color.WHITE)
                        .build()
                )
                builder.setShowTitle(true)
                val closeIcon = VectorDrawableCompat.create(receiver.resources, R.drawable.ic_barcode_search_result, receiver.theme)
                closeIcon?.setTint(ContextCompat.getColor(receiver, 2131034322))
                // If the drawable cannot be created, the close icon is not set and the tab keeps
                // its default close button.
                closeIcon?.toBitmap()?.let { builder.setCloseButtonIcon(it) }
                // A failed launch, for example when no browser can handle the Uri, is only logged;
                // nothing else is shown to the user.
                try {
                    builder.build().launchUrl(receiver, Uri.parse(url))
                } catch (ex: Exception) {
                    Logger.logError(ex)
                }
            }
            is FlaggedRoute -> {
                val route = destination.value
                val inclusive = destination.enabled

                // Both fields must be set to pop to a named route: for example value "home" with
                // enabled true pops home and everything above it. If either field is null, only
                // the top entry is popped.
                if (route != null && inclusive != null) {
                    val navigator = receiver.navController
                    navigator?.popBackStack(route, inclusive, false)
                } else {
                    receiver.navController?.popBackStack()
                }
            }
            is EmptyRoute -> {
                // navigateUp returns false when there is nothing to go up to; a null controller is
                // treated the same way.
                val result = receiver.navController?.navigateUp() == true
                if (!result) {
                    val intent = Intent(receiver, RootActivity::class.java)
                    intent.run {
                        // These flags end the current task and open a fresh RootActivity, which
                        // starts again from onCreate.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    receiver.startActivity(intent)
                }
            }
            is StringRoute -> {
                // The web page that sends it (a survey's end) is a destination of the root's nav graph.
                receiver.navController?.popBackStack()
            }
            is UrlNavigation -> {
                receiver.viewModel.downloadFile(destination.link)
            }
            is AppRoute -> {
                // If the current entry is the loading or init route, it is popped first so that it
                // does not stay under the new screen. For example, going from loading to a product
                // route leaves only the product route where loading was.
                val argumentsBuilder = destination.buildRoute()
                if (!(receiver.navController?.currentDestination?.route == "loading?commonArgs={commonArgs}&link={link}")) {
                    if (receiver.navController?.currentDestination?.route == "init?commonArgs={commonArgs}&link={link}") {
                        receiver.navController?.popBackStack()
                    }
                } else {
                    receiver.navController?.popBackStack()
                }
                receiver.navController?.let {
                    it.navigate(argumentsBuilder, destination.navOptions)
                }
            }
            is IntentNavigation -> {
                val packageManager = receiver.packageManager
                val intent = destination.intent
                // An intent that no installed activity can handle is ignored without any message.
                if (intent.resolveActivity(packageManager) != null) {
                    receiver.startActivity(intent)
                }
            }
        }
    }
}
