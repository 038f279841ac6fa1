// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
// of the Zendesk messaging SDK (not served by any registry here): only the members called. [i] is
// the screen's repository (app.conversation3.ConversationRepository: the conversation kit, its
// connection and the screen's stored form input), [c] where the new-messages dividers sit, [v]
// the screen's state, M() the id of the conversation shown, O() runs a screen action (send, reply,
// resend a failed message, keep the composer's draft and tell the server when the user starts or
// stops typing, or that a conversation shown with unread messages is read), loadEarlier() the
// messages before the oldest one loaded, onScreenResumed() when the screen shows again. The business's
// typing in the conversation shown (the kit's MessageEvent) is in the state while it lasts.
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation3.ConversationRepository
import app.conversation3.ConversationState
import app.conversation3.LorlaVexResumer
import app.conversation3.NewMessagesDividerTracker
import app.message.ActivityData
import app.message.Author
import app.message.AuthorType
import app.message.Conversation
import app.message.ConversationEventType
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexEventListener
import conversation.kit.impl.LorlaVexResult
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConversationScreenViewModel internal constructor(internal val i: ConversationRepository) : ViewModel() {
    internal val c: NewMessagesDividerTracker = NewMessagesDividerTracker()

    internal val v: MutableStateFlow<ConversationState> = MutableStateFlow(ConversationState())

    private val listener = LorlaVexEventListener { event ->
        when (event) {
            is LorlaVexEvent.ConversationUpdated ->
                if (event.conversation.id == M()) show(event.conversation)
            is LorlaVexEvent.ConversationRead ->
                if (event.conversationId == M()) show(event.conversation)
            is LorlaVexEvent.ConnectionChanged ->
                v.update { it.copy(isSendBlocked = event.connectionStatus != ConnectionStatus.CONNECTED_REALTIME) }
            is LorlaVexEvent.UserTyping ->
                if (event.conversationId == M()) v.update { it.copy(isTyping = event.isTyping) }
            // Someone of the business starts or stops typing in the conversation shown.
            is LorlaVexEvent.MessageEvent -> with(event.activityData) {
                if (conversationId == M() && type != ConversationEventType.CONVERSATION_READ) {
                    v.update { it.copy(isBusinessTyping = type == ConversationEventType.TYPING_START && typingUser != null) }
                }
            }
            else -> Unit
        }
    }

    /** Set once the conversation's stored draft is in the state: drafts are kept from then on. */
    @Volatile
    private var draftRestored = false

    /** Whether the server was last told that the user types. */
    private var typing = false

    init {
        i.lorlaVex.addListener(listener)
        viewModelScope.launch { load() }
    }

    /** The id of the conversation shown: the loaded one, else the one the screen was opened for. */
    fun M(): String = v.value.conversation?.id ?: i.conversationId

    /**
     * Runs [action]: sends the composer's text (its draft is then empty) or a tapped reply to the
     * conversation shown, sends a failed message again (the kit puts it back in its place as
     * pending, then as sent or failed), keeps the composer's text as the conversation's draft
     * (typing has started while it holds text, stopped once it is empty) or tells the server of an
     * activity of the user.
     */
    fun O(action: d_2) {
        viewModelScope.launch {
            when (action) {
                is d_2.SendText -> {
                    send(action.text, null, M())
                    v.update { it.copy(hint = "") }
                    keepDraft("")
                }
                is d_2.m_2 -> send(action.text, action.payload, action.conversationId)
                is d_2.Resend -> i.lorlaVex.sendMessage(action.message, M())
                is d_2.j -> i.lorlaVex.sendTypingEvent(ActivityData(action.type, action.conversationId), action.conversationId)
                is d_2.PersistComposerText -> {
                    keepDraft(action.text)
                    typing(action.text.isNotEmpty())
                }
            }
        }
    }

    /**
     * The screen shows again: the kit resumes its connection and the conversation shown is loaded
     * anew, so what arrived while the screen was away (the business's answer) shows.
     */
    fun onScreenResumed() {
        val shown = v.value.conversation ?: return
        viewModelScope.launch {
            LorlaVexResumer(this@ConversationScreenViewModel).resumeLorlaVexConnection()
            i.lorlaVex.loadConversation(null, shown.id)
        }
    }

    /** Whether earlier messages are being loaded. */
    @Volatile
    private var loadingEarlier = false

    /** The oldest message loaded shows: the messages before it are loaded while the server has more. */
    fun loadEarlier() {
        val shown = v.value.conversation ?: return
        val oldest = shown.messages.firstOrNull()?.created?.toInstant(ZoneOffset.UTC) ?: return
        if (!shown.hasPrevious || loadingEarlier) return
        loadingEarlier = true
        viewModelScope.launch {
            i.lorlaVex.loadPage(shown.id, oldest.epochSecond + oldest.nano / 1e9)
            loadingEarlier = false
        }
    }

    /** The user types in the conversation shown: the server is told when that starts and stops. */
    private fun typing(now: Boolean) {
        if (now == typing || M().isEmpty()) return
        typing = now
        O(d_2.j(if (now) ConversationEventType.TYPING_START else ConversationEventType.TYPING_STOP, M()))
    }

    private suspend fun keepDraft(text: String) {
        if (draftRestored) i.updateComposerText(M(), text)
    }

    /** Signs the user in when needed and loads the conversation (the newest one without an id). */
    private suspend fun load() {
        val kit = i.lorlaVex
        if (kit.createUser(null) is LorlaVexResult.Failure) return
        val loaded = kit.loadConversation(null, i.conversationId)
        if (loaded is LorlaVexResult.Success) (loaded.result as? Conversation)?.let { show(it) }
        // The composer takes the draft left in this conversation as its text (ConversationState.hint).
        if (M().isNotEmpty()) {
            val draft = i.composerText(M())
            v.update { it.copy(hint = draft) }
            draftRestored = true
        }
        val connected = kit.getConnectionState() == ConnectionStatus.CONNECTED_REALTIME
        v.update { it.copy(isSendBlocked = !connected) }
    }

    private fun show(conversation: Conversation) {
        // Shown with unread messages, the conversation is read: the server is told, the kit marks it.
        if ((conversation.myself?.unreadCount ?: 0) > 0) O(d_2.j(ConversationEventType.CONVERSATION_READ, conversation.id))
        v.update {
            it.copy(
                conversation = conversation,
                title = conversation.displayName.orEmpty(),
                subtitle = conversation.description.orEmpty(),
                footer = conversation.iconUrl.orEmpty(),
                logs = conversation.messages
            )
        }
    }

    private suspend fun send(text: String, payload: String?, conversationId: String) {
        if (text.isBlank() || conversationId.isEmpty()) return
        val user = i.lorlaVex.getUser() ?: return
        val message = Message(
            id = UUID.randomUUID().toString(),
            author = Author(userId = user.id, type = AuthorType.USER),
            status = MessageStatus.Sending,
            created = LocalDateTime.now(),
            content = MessageContent.TextContent(text),
            payload = payload
        )
        i.lorlaVex.sendMessage(message, conversationId)
    }

    override fun onCleared() {
        i.lorlaVex.removeListener(listener)
    }
}

/**
 * Stand-in for the SDK's d_2: the actions the conversation screen hands its view model (O). Only
 * those built: [d_2.SendText], the composer's text, [d_2.m_2], a tapped reply option
 * (actionId, payload) sent to conversationId, [d_2.Resend], a failed message tapped to retry, and
 * [d_2.PersistComposerText], the composer's text once typing pauses, and [d_2.j], an activity of the
 * user (typing start/stop) in conversationId for the server.
 * Kept in this file so the listed view model needs no other file.
 */
sealed class d_2 {
    class SendText(val text: String) : d_2()

    class Resend(val message: Message) : d_2()

    class PersistComposerText(val text: String) : d_2()

    class j(val type: ConversationEventType, val conversationId: String) : d_2()

    class m_2(val text: String, val actionId: String, val conversationId: String, val payload: String?) : d_2()
}
