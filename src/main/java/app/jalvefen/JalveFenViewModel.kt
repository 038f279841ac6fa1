package app.jalvefen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.helpers.EmptyValues
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.model.Tracking

class JalveFenViewModel(
    val trackingService: EventTracker,
    val tracker: ScreenEventBus
) : ViewModel() {

    /**
     * These are plain fields, not Compose state, so writing them triggers no recomposition. Null
     * trackings means nothing is logged.
     */
    var isOpen: Boolean? = null
    var trackings: List<Tracking>? = null

    private var title by mutableStateOf<Any?>(null)
    private var content by mutableStateOf<Any?>(null)
    private var expanded by mutableStateOf(EmptyValues.EMPTY)
    /**
     * Starts collapsed (false); JalveFenAction flips it.
     */
    val expandedState = mutableStateOf(false)
    private var entries by mutableStateOf(emptyList<Any>())
}
