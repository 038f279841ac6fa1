/*
 * Wraps a click handler as a no-argument function chosen by an integer kind. For kind 0 it flips
 * the view model's expanded state and schedules a scroll only when the section opens. It then logs
 * the view model's trackings, with the new open state added to the first event.
 */
package app.jalvefen

import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.Tracking
import kotlinx.coroutines.launch

/**
 * kind 0 toggles a JalveFen whose target is the view model. Any other kind calls target as
 * (String) -> Unit with argument as a String id.
 */
class JalveFenAction(private val kind: Int, private val target: Any, private val argument: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val widgetId = (argument as JalveFen).widgetId
                val viewModel = target as JalveFenViewModel
                val expandedState = viewModel.expandedState
                expandedState.value = !expandedState.value
                if (expandedState.value) {
                    // Launched only on expansion, so collapsing neither waits nor scrolls.
                    viewModel.viewModelScope.launch { viewModel.toggleCollapsible(widgetId) }
                }
                val listCollapsible = viewModel.trackings
                val openState = expandedState.value

                // Only the first tracking event carries the "open" flag
                val logTrackings = listCollapsible?.mapIndexed { index, tracking ->
                    if (index == 0) {
                        // The data map is copied, so the stored tracking is left unchanged; a
                        // tracking whose data is null keeps null data and gets no flag.
                        Tracking(tracking.eventName, tracking.data?.let { data ->
                            HashMap(data).apply {
                                this["open"] = openState
                            }
                        })
                    } else {
                        tracking
                    }
                }

                // A null trackings list skips logging, while an empty list still reaches the event
                // tracker as an empty list.
                if (logTrackings != null) {
                    viewModel.trackingService.logProductImpressions(logTrackings)
                }
            }
            else -> {
                val callback = target as (String) -> Unit
                val id = argument as String
                callback(id)
            }
        }
    }
}
