/*
 * Keeps widget state in two kinds of fields: Compose-backed ones that trigger recomposition when
 * assigned, and plain ones that do not.
 */
package it.rallenex.rallenex.feature.widget.listaccordion

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import defaults.Defaults
import it.rallenex.rallenex.data.model.Tracking
import repository.Repository
import tracking.TrackingService

class JalveFenViewModel(
    private val trackingService: TrackingService,
    private val listHelper: Repository
) : ViewModel() {

    /**
     * Assigning trackings or expanded notifies no composable, so readers see a new value only when
     * something else causes recomposition.
     */
    var trackings: List<Tracking>? = null
    var expanded: Boolean? = null
    var selectedItems by mutableStateOf<List<String>?>(null)
    var selectedTracking by mutableStateOf<String?>(null)
    var isOpen by mutableStateOf(Defaults.Empty)
    var isEmpty by mutableStateOf(false)
    var listStyle by mutableStateOf<List<Any?>>(listOf())
}
