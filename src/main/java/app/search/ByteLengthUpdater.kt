/*
 * Suspending block that stores text's UTF-8 byte length in byteLengthState, so "é" counts 2, not
 * 1.
 */
package app.search

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class ByteLengthUpdater(
    val text: String,
    val byteLengthState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        byteLengthState.intValue = text.toByteArray(Charsets.UTF_8).size
    }
}
