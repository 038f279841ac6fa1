/*
 * Renders the message input bar while visible, keeping the typed text and two flags in saved state
 * so they survive recreation. Each text change restarts keyed effects that scroll the conversation
 * to the bottom and debounce the text to the screen's text-changed action. Sending passes the text
 * to the send action, clears it and lowers the focus flag, which DelayedUpdate raises again later.
 */
package app.conversation.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.composer.ComposerBar
import kotlinx.coroutines.delay
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions

@Composable
internal fun MessageComposer(
    visible: Boolean,
    initialText: String,
    state: ConversationScreenState,
    isConnected: Boolean,
    isFileAttachEnabled: Boolean,
    textColor: Color,
    backgroundColor: Color,
    hintColor: Color,
    onAttachButtonClicked: AttachButtonClickListener,
    actions: ConversationScreenActions,
    modifier: Modifier,
) {
    // While hidden, none of the state below is composed, so showing the bar again starts from
    // initialText.
    if (visible) {
        var isSending by rememberSaveable { mutableStateOf(false) }
        var text by rememberSaveable { mutableStateOf(initialText) }
        // Only a non-empty initialText overwrites the field, so an empty value never wipes what
        // the user typed.
        LaunchedEffect(initialText) {
            if (initialText.isNotEmpty()) {
                text = initialText
            }
        }

        var focused by rememberSaveable { mutableStateOf(true) }
        ScrollLatest(text, state)
        // After a send sets focused to false, this sets it back to true once the default 500 ms
        // pass.
        DelayedUpdate(isTyping = focused, onDelay = { focused = true })
        // Once typing pauses, the text goes to the screen's actions (kept as the conversation's draft).
        val onTyping = remember { mutableStateOf(actions.onTextChanged) }
        // Reassigned on each recomposition so the debouncer calls the current callback, not the
        // first one.
        onTyping.value = actions.onTextChanged
        // Keyed on text, so each edit cancels the previous run and starts it again with the new
        // text.
        LaunchedEffect(text) { TypingDebouncer(TYPING_DEBOUNCE_MILLIS, text, onTyping) }

        ComposerBar(
            text,
            { text = it },
            isConnected,
            isFileAttachEnabled,
            // The first color is used while the flag is cleared and nothing has been typed yet
            if (!isSending && text.isEmpty()) textColor else hintColor,
            textColor,
            textColor,
            backgroundColor,
            textColor,
            textColor,
            { onAttachButtonClicked() },
            { actions.onSendMessage.invoke(text); text = ""; focused = false },
            { value -> isSending = value },
            modifier
                .background(
                    color = backgroundColor,
                    shape = RectangleShape,
                ),
        )
    }
}

private const val TYPING_DEBOUNCE_MILLIS = 300L

/**
 * Runs [onDelay] once [delayMillis] have passed after [isTyping] became false.
 */
@Composable
fun DelayedUpdate(
    isTyping: Boolean,
    onDelay: () -> Unit,
    delayMillis: Long = 500L,
) {
    val onDelayState = rememberUpdatedState(newValue = onDelay)
    // If isTyping turns true before the delay ends, the key change cancels this coroutine and
    // onDelay is skipped.
    LaunchedEffect(key1 = isTyping) {
        if (isTyping.not()) {
            delay(delayMillis)
            onDelayState.value.invoke()
        }
    }
}

@Composable
fun ScrollLatest(
    text: String,
    state: ConversationScreenState,
    delayMillis: Long = 20L
) {
    val onTypingState = rememberUpdatedState(newValue = state)
    LaunchedEffect(key1 = text) {
        // Rapid edits change the key within 20 ms, cancelling the pending scroll so only the last
        // one runs.
        delay(delayMillis)
        onTypingState.value.scrollToBottom.invoke()
    }
}
