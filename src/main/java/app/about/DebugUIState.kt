/*
 * Holds the about screen's immutable state: a loading flag, pending screen events, the chosen
 * locale and environment, a test link, a widget filter and widget lists. Changes are made through
 * copy().
 */
package app.about

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import environment.Environment
import environment.StaticEnvironment
import it.rallenex.rallenex.data.model.Widget
import java.util.Locale

/**
 * Built with defaults, the state selects production and the default locale at construction time. A
 * copy() keeps the existing locale rather than reading the default again.
 */
data class DebugUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val selectedLanguage: Locale = Locale.getDefault(),
    val selectedEnv: Environment = StaticEnvironment.PRODUCTION,
    val testLink: String = "",
    val filter : String = "",
    val bodyWidgets : List<Widget?> = emptyList(),
    val filteredWidget : List<Widget?> = emptyList(),
    val stickyWidget: Widget? = null,
) : ScreenLayout() {
    fun screenEvents(): List<ScreenEvent> = events

    /**
     * Both screenEvents() and items return the same events list.
     */
    override val items: List<ScreenEvent>
        get() = events

    // The names the about screen reads the state under.
    val locale: Locale get() = selectedLanguage
    val previewWidget: Widget? get() = stickyWidget
    val testLinkValue: String get() = testLink
    val widgetTypeFilter: String get() = filter
    val filteredWidgets: List<Widget?> get() = filteredWidget
    /**
     * This value is not stored. Each read calls ScreenLayout's getLayoutMode().
     */
    val loadingType: ScreenLayout.LayoutMode get() = getLayoutMode()
}
