package app.about

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import environment.Environment2
import environment.EnvironmentsKt
import it.rallenex.rallenex.data.model.Widget
import java.util.Locale

/**
 * By default the state holds the production environment and the device's current locale.
 */
data class DebugUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val selectedLanguage: Locale = Locale.getDefault(),
    val selectedEnv: Environment2 = EnvironmentsKt.ProductionEnvironment,
    val testLink: String = "",
    val filter : String = "",
    val bodyWidgets : List<Widget?> = emptyList(),
    val filteredWidget : List<Widget?> = emptyList(),
    val stickyWidget: Widget? = null,
) : ScreenLayout() {
    /**
     * Events are returned from the list as it stands.
     */
    override fun screenEvents(): List<ScreenEvent> = events
}
