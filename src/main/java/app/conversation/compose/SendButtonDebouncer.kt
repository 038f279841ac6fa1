/*
 * Only while disabled, waits debounceMillis, then runs whichever callback sendState holds after
 * the wait.
 */
package app.conversation.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

 suspend fun SendButtonDebouncer( isEnabled:Boolean, debounceMillis: Long, sendState: MutableState<()->Unit>) {
    if(!isEnabled){
        delay(debounceMillis)
        sendState.value()
    }
}
