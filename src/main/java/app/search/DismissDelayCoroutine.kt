/*
 * Waits 200 ms, then moves focus to the given requester.
 */
package app.search

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun dismissDelay(safeDeleteListener: FocusRequester) {
    delay(200L)
    safeDeleteListener.requestFocus()
}
