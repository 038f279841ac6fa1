/*
 * Waits 300 ms, then asks the screen event bus to scroll to the given widget.
 */
package app.jalvefen

import kotlinx.coroutines.delay

suspend fun JalveFenViewModel.toggleCollapsible(widgetId: String) {
    delay(300L)
    tracker.scrollToWidget(widgetId)
}
