package app.architecture

import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.feature.navigation.NavigationDestination

/**
 * Opens a link (deep link or URL) through the navigator.
 */
data class OnLinkClick(val url: String) : UiAction

/**
 * An intent link that the widget action delegate cannot open.
 */
object OnIntentUri : UiAction

/**
 * Navigates straight to a destination built by the widget (a dialog, a route...).
 */
data class NavigateToDestination(val destination: NavigationDestination) : UiAction

/**
 * Logs a banner click with the banner's tracking data, if any.
 */
data class SendEvent(val data: Map<String, Any>?) : UiAction

/**
 * Logs every tracking of the list.
 */
data class SendEvents(val tracking: List<Tracking>) : UiAction

/**
 * Logs the trackings of the list that were not logged yet, and marks them consumed.
 */
data class SendEventsIfNotConsumed(val tracking: List<Tracking>?) : UiAction
