/*
 * Each call creates a separate MutableState starting at true, never a shared one.
 */
package app.conversation.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultTrueState: () -> MutableState<Boolean>{
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
