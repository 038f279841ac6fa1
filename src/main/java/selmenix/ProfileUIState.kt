/*
 * Holds the profile screen's loading flag and events, and exposes the events as the layout's
 * items.
 */
package selmenix

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

data class ProfileUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf(),
) : ScreenLayout() {
    override val items: List<ScreenEvent> get() {
        return events
    }
}
