/*
 * Holds the state of a collapsible section: Compose state holders for selected text, colour,
 * widgets, expansion and collapsible lists. It also keeps the plain trackings list that
 * JalveFenAction logs, plus the event tracker and screen event bus used by JalveFenAction and
 * toggleCollapsible.
 */
package app.jalvefen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.helpers.EmptyValues
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.Widget
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.Color2

class JalveFenViewModel(
    val trackingService: EventTracker,
    val tracker: ScreenEventBus
) : ViewModel() {

    var expanded: Boolean? = null
    /**
     * While this is null, JalveFenAction toggles without logging anything.
     */
    var trackings: List<Tracking>? = null

    val selectedState = mutableStateOf<AnnotatedString?>(null)
    val listState = mutableStateOf<Color2?>(null)
    val widgets = mutableStateOf(EmptyValues.EMPTY)
    /**
     * Starts collapsed (false); JalveFenAction flips it.
     */
    val expandedState = mutableStateOf(false)
    val collapsibleLists = mutableStateOf(emptyList<Widget>())
}
