/*
 * Holds a widget's filter values as Compose state, so a composable reading them recomposes when
 * they change.
 */
package it.rallenex.rallenex.feature.widget.filters

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import defaults.Defaults
import app.navigation2.NavigationHandler
import tracking.TrackingService

class FiltersViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    /**
     * Being a val, it cannot be reassigned and stays Defaults.Empty.
     */
    val filterState by mutableStateOf(Defaults.Empty)
    var appliedFilters by mutableStateOf(Defaults.Empty)
    var selectedOption by mutableStateOf<Any?>(null)
}
