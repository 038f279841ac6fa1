package app.conversation

import app.message.ActivityData
import app.message.Message
import app.message.Metadata

/**
 * Requests handed to [LorlaVexCore.dispatch]. Conversations named by an Int are picked by their
 * position in the signed-in user's conversation list, newest first (0 is the newest).
 */
internal sealed class LorlaVexAction {
    /** Signs in a new anonymous user by starting its first conversation. */
    data class CreateUser(val id: Int?) : LorlaVexAction()

    object Logout : LorlaVexAction()

    /** Loads [conversationId] from the server (or the conversation at [id] when no id is given). */
    data class LoadConversation(val conversationId: String, val id: Int?) : LorlaVexAction()

    /** The conversation as stored, or loaded from the server when it is not stored yet. */
    data class GetConversation(val conversationId: String) : LorlaVexAction()

    /** One page of the user's conversation list; [refresh] is kept for the caller's bookkeeping. */
    data class GetConversations(val page: Int, val refresh: Boolean) : LorlaVexAction()

    /** The messages of [conversationId] older than [timestamp] (seconds since the epoch). */
    data class LoadPage(val conversationId: String, val timestamp: Double) : LorlaVexAction()

    data class SendMessage(val message: Message, val conversationId: String) : LorlaVexAction()

    /** [message] arrived on the realtime channel for [conversationId]. */
    data class ReceiveMessage(val message: Message, val conversationId: String) : LorlaVexAction()

    data class SendMetadata(val metadata: Metadata) : LorlaVexAction()

    data class SendTypingEvent(val activity: ActivityData, val conversationId: String) : LorlaVexAction()

    data class SetTyping(val id: Int, val isTyping: Boolean) : LorlaVexAction()

    data class SetUserProperty(val key: String, val value: String) : LorlaVexAction()

    data class RegisterPushToken(val pushToken: String) : LorlaVexAction()

    /** Marks the conversation at [id] read by the user. */
    data class MarkRead(val id: Int) : LorlaVexAction()

    /** Reloads the conversation at [id] from the server. */
    data class Refresh(val id: Int) : LorlaVexAction()

    /** Forgets the conversation at [id] locally; null forgets the user's default conversation. */
    data class RemoveConversation(val id: Int?) : LorlaVexAction()

    /** Starts a new conversation for the signed-in user. */
    object ResetConversation : LorlaVexAction()

    /** Drops every stored conversation. */
    object ClearCache : LorlaVexAction()

    /** Reconnects the signed-in user and reloads it from the server. */
    object Resume : LorlaVexAction()
}
