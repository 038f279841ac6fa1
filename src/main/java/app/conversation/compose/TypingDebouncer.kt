/*
 * Waits debounceMillis, then gives text to onTyping's current callback; cancelling during the wait
 * skips it.
 */
package app.conversation.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun TypingDebouncer(
    debounceMillis: Long,
    text: String,
    onTyping: MutableState<(String) -> Unit>
) {
    delay(debounceMillis)
    onTyping.value(text)
}
