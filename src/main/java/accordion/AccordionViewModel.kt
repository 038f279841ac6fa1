/*
 * Keeps the section list and expansion map that the Accordion composable writes on each
 * composition. Toggles sections so at most one stays expanded, logs tracking when a section
 * expands, and passes link urls to the navigator.
 */
package accordion

import analytics.EventTracker
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.AccordionSection
import javax.inject.Inject
import app.screendata.logWithDefaults
import app.navigation2.AppNavigator

@HiltViewModel
internal class AccordionViewModel @Inject constructor(
    private val navigationHandler: AppNavigator,
    private val trackingService: EventTracker
) : ViewModel() {

    var sections: List<AccordionSection> = listOf()
    var expandedSections: SnapshotStateMap<AccordionSection, Boolean> = SnapshotStateMap()

    fun onClick(section: it.rallenex.rallenex.data.model.AccordionSection) {
        val isExpanded = expandedSections[section] ?: false

        // Only one section stays expanded: collapse the others before expanding this one
        if (!isExpanded) {
            // Example: with A expanded, tapping B sets A to false and B to true, and tapping B
            // again only sets B to false. filter returns a copy, so the writes don't touch the map
            // being iterated.
            expandedSections.filter { it.value }.keys.forEach {
                expandedSections[it] = false
            }
        }

        expandedSections[section] = !isExpanded

        // Tracking is logged only when a section expands, never when it collapses.
        if (!isExpanded) {
            section.tracking?.let {
                trackingService.logProductImpressions(it)
            }
        }
    }

    fun onLinkClick(url: String, text: String) {
        navigationHandler.logWithDefaults(url = url)
    }
}
