/*
 * Bundles a ScrollState with a CoroutineScope and a mutable foreground value that starts as null.
 */
package app.search

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollableTabData(val scrollState: ScrollState, val scope: CoroutineScope) {
    var foreground: Int? = null
}
