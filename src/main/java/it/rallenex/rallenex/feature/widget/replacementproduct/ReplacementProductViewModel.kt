/*
 * Holds the replacement product widget state as Compose snapshot state and keeps its
 * collaborators, including a coroutine dispatcher, as private constructor dependencies.
 */
package it.rallenex.rallenex.feature.widget.replacementproduct

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import app.navigation2.NavigationHandler
import replacement.ReplacementSource
import replacementwidget.ReplacementProductState
import shortcuts.ShortcutTracker
import tracking.TrackingService

class ReplacementProductViewModel(
    private val shortcutTracker: ShortcutTracker,
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val replacementSource: ReplacementSource,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Assigning a new ReplacementProductState is what notifies Compose readers; the state starts
     * from the default constructor.
     */
    var state by mutableStateOf(ReplacementProductState())
}
