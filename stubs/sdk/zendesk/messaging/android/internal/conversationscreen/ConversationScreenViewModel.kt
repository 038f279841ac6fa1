// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
// of the Zendesk messaging SDK (not served by any registry here): only the members called.
// [repository] is the screen's repository (app.conversation3.ConversationRepository: the
// conversation kit, its connection and the screen's stored form input), [dividerTracker] where the
// new-messages dividers sit, [state] the screen's state, shownConversationId() the id of the
// conversation shown, dispatchAction() runs a screen action (send, reply,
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

class ConversationScreenViewModel internal constructor(internal val repository: ConversationRepository) : ViewModel() {
    internal val dividerTracker: NewMessagesDividerTracker = NewMessagesDividerTracker()

    internal val state: MutableStateFlow<ConversationState> = MutableStateFlow(ConversationState())

    private val listener = LorlaVexEventListener { event ->
        when (event) {
            is LorlaVexEvent.ConversationUpdated ->
                if (event.conversation.id == shownConversationId()) show(event.conversation)
            is LorlaVexEvent.ConversationRead ->
                if (event.conversationId == shownConversationId()) show(event.conversation)
            is LorlaVexEvent.ConnectionChanged ->
                state.update { it.copy(isSendBlocked = event.connectionStatus != ConnectionStatus.CONNECTED_REALTIME) }
            is LorlaVexEvent.UserTyping ->
                if (event.conversationId == shownConversationId()) state.update { it.copy(isTyping = event.isTyping) }
            // Someone of the business starts or stops typing in the conversation shown.
            is LorlaVexEvent.MessageEvent -> with(event.activityData) {
                if (conversationId == shownConversationId() && type != ConversationEventType.CONVERSATION_READ) {
                    state.update { it.copy(isBusinessTyping = type == ConversationEventType.TYPING_START && typingUser != null) }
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
        repository.lorlaVex.addListener(listener)
        viewModelScope.launch { load() }
    }

    /** The id of the conversation shown: the loaded one, else the one the screen was opened for. */
    fun shownConversationId(): String = state.value.conversation?.id ?: repository.conversationId

    /**
     * Runs [action]: sends the composer's text (its draft is then empty) or a tapped reply to the
     * conversation shown, sends a failed message again (the kit puts it back in its place as
     * pending, then as sent or failed), keeps the composer's text as the conversation's draft
     * (typing has started while it holds text, stopped once it is empty) or tells the server of an
     * activity of the user.
     */
    fun dispatchAction(action: ConversationScreenAction) {
        viewModelScope.launch {
            when (action) {
                is ConversationScreenAction.SendText -> {
                    send(action.text, null, shownConversationId())
                    state.update { it.copy(hint = "") }
                    keepDraft("")
                }
                is ConversationScreenAction.SendReply -> send(action.text, action.payload, action.conversationId)
                is ConversationScreenAction.Resend -> repository.lorlaVex.sendMessage(action.message, shownConversationId())
                is ConversationScreenAction.SendActivityData -> repository.lorlaVex.sendTypingEvent(ActivityData(action.type, action.conversationId), action.conversationId)
                is ConversationScreenAction.PersistComposerText -> {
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
        val shown = state.value.conversation ?: return
        viewModelScope.launch {
            LorlaVexResumer(this@ConversationScreenViewModel).resumeLorlaVexConnection()
            repository.lorlaVex.loadConversation(null, shown.id)
        }
    }

    /** Whether earlier messages are being loaded. */
    @Volatile
    private var loadingEarlier = false

    /** The oldest message loaded shows: the messages before it are loaded while the server has more. */
    fun loadEarlier() {
        val shown = state.value.conversation ?: return
        val oldest = shown.messages.firstOrNull()?.created?.toInstant(ZoneOffset.UTC) ?: return
        if (!shown.hasPrevious || loadingEarlier) return
        loadingEarlier = true
        viewModelScope.launch {
            repository.lorlaVex.loadPage(shown.id, oldest.epochSecond + oldest.nano / 1e9)
            loadingEarlier = false
        }
    }

    /** The user types in the conversation shown: the server is told when that starts and stops. */
    private fun typing(now: Boolean) {
        if (now == typing || shownConversationId().isEmpty()) return
        typing = now
        dispatchAction(ConversationScreenAction.SendActivityData(if (now) ConversationEventType.TYPING_START else ConversationEventType.TYPING_STOP, shownConversationId()))
    }

    private suspend fun keepDraft(text: String) {
        if (draftRestored) repository.updateComposerText(shownConversationId(), text)
    }

    /** Signs the user in when needed and loads the conversation (the newest one without an id). */
    private suspend fun load() {
        val kit = repository.lorlaVex
        if (kit.createUser(null) is LorlaVexResult.Failure) return
        val loaded = kit.loadConversation(null, repository.conversationId)
        if (loaded is LorlaVexResult.Success) (loaded.result as? Conversation)?.let { show(it) }
        // The composer takes the draft left in this conversation as its text (ConversationState.hint).
        if (shownConversationId().isNotEmpty()) {
            val draft = repository.composerText(shownConversationId())
            state.update { it.copy(hint = draft) }
            draftRestored = true
        }
        val connected = kit.getConnectionState() == ConnectionStatus.CONNECTED_REALTIME
        state.update { it.copy(isSendBlocked = !connected) }
    }

    private fun show(conversation: Conversation) {
        // Shown with unread messages, the conversation is read: the server is told, the kit marks it.
        if ((conversation.myself?.unreadCount ?: 0) > 0) dispatchAction(ConversationScreenAction.SendActivityData(ConversationEventType.CONVERSATION_READ, conversation.id))
        state.update {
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
        val user = repository.lorlaVex.getUser() ?: return
        val message = Message(
            id = UUID.randomUUID().toString(),
            author = Author(userId = user.id, type = AuthorType.USER),
            status = MessageStatus.Sending,
            created = LocalDateTime.now(),
            content = MessageContent.TextContent(text),
            payload = payload
        )
        repository.lorlaVex.sendMessage(message, conversationId)
    }

    override fun onCleared() {
        repository.lorlaVex.removeListener(listener)
    }
}

/**
 * Stand-in for the SDK's actions that the conversation screen hands its view model
 * (dispatchAction). Only those built: [SendText], the composer's text, [SendReply], a tapped reply
 * option (actionId, payload) sent to conversationId, [Resend], a failed message tapped to retry, and
 * [PersistComposerText], the composer's text once typing pauses, and [SendActivityData], an activity
 * of the user (typing start/stop) in conversationId for the server.
 * Kept in this file so the listed view model needs no other file.
 */
sealed class ConversationScreenAction {
    class SendText(val text: String) : ConversationScreenAction()

    class Resend(val message: Message) : ConversationScreenAction()

    class PersistComposerText(val text: String) : ConversationScreenAction()

    class SendActivityData(val type: ConversationEventType, val conversationId: String) : ConversationScreenAction()

    class SendReply(val text: String, val actionId: String, val conversationId: String, val payload: String?) : ConversationScreenAction()
}
