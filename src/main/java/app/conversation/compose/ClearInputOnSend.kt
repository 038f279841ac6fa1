/*
 * Wraps a send action: it forwards the text to messageListener first, then sets textState to empty
 * and pickerState to false so the composer is reset for the next message.
 */
package app.conversation.compose

import androidx.compose.runtime.MutableState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions

class ClearInputOnSend(private val messageListener: ConversationScreenActions,
                       private val textState: MutableState<String>,
                       private val pickerState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text:  String ) {
        messageListener.invoke(text)
        textState.value = ""
        pickerState.value = false
    }
}
