/*
 * Keeps the shortcut bar state. On a click, it reports the shortcut's action to the shortcut
 * tracker and then each of its trackings to the tracking service.
 */
package it.rallenex.rallenex.feature.widget.shortcutbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import shortcuts.ShortcutTracker
import shortcutwidget.Shortcut
import shortcutwidget.ShortcutBarState
import tracking.TrackingService

class ShortcutBarViewModel(
    private val trackingService: TrackingService,
    private val shortcutTracker: ShortcutTracker
) : ViewModel() {
    var state by mutableStateOf(ShortcutBarState())

    fun onShortcutClick(shortcut: Shortcut) {
        shortcutTracker.track(shortcut.action)
        // When trackings is null this loop is skipped, and otherwise entries are sent in list
        // order.
        shortcut.trackings?.forEach { tracking ->
            trackingService.track(tracking)
        }
    }
}
