/*
 * Holds the state of an accordion widget: a plain list of sections and an observable map that
 * records, for each section, whether it is expanded.
 */
package it.rallenex.rallenex.feature.widget.accordion

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.snapshots.SnapshotStateMap
import it.rallenex.rallenex.data.model.AccordionSection
import app.navigation2.NavigationHandler
import tracking.TrackingService

internal class AccordionViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService
) : ViewModel() {

    var sections: List<AccordionSection> = emptyList()
    var expandedStates = SnapshotStateMap<AccordionSection, Boolean>()

}
