/*
 * Holds a widget's ListState as Compose-observable state inside a ViewModel.
 */
package it.rallenex.rallenex.feature.widget.horizontallist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import liststate.ListState
import app.navigation2.NavigationHandler
import tracking.TrackingService

class HorizontalListViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
) : ViewModel() {

    /**
     * Every constructor argument starts null except the ninth, an empty list, and the tenth,
     * false, so those two are non-null from the start.
     */
    var listState by mutableStateOf(
        ListState(null, null, null, null, null, null, null, null, emptyList(), false, null, null)
    )
}
