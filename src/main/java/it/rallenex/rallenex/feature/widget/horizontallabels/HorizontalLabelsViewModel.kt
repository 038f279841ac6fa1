/*
 * Holds a widget's LabelsState as Compose state, starting from LabelsState's defaults, and
 * composables that read labelsState recompose when a different value is assigned.
 */
package it.rallenex.rallenex.feature.widget.horizontallabels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import labelsstate.LabelsState
import app.navigation2.NavigationHandler
import tracking.TrackingService

class HorizontalLabelsViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    var labelsState by mutableStateOf(LabelsState())
}
