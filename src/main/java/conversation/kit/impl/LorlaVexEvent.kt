package conversation.kit.impl

import app.message.ActivityData
import app.message.Conversation
import app.message.User

/**
 * What the conversation kit reports to its listeners and its flow.
 */
sealed class LorlaVexEvent {
    /** [conversation] was loaded, changed or got a new message. */
    data class ConversationUpdated(val conversation: Conversation) : LorlaVexEvent()

    /** The connection to the conversation server changed to [connectionStatus]. */
    data class ConnectionChanged(val connectionStatus: ConnectionStatus) : LorlaVexEvent()

    /** The user read [conversationId] up to its last message. */
    data class ConversationRead(val conversationId: String, val conversation: Conversation) : LorlaVexEvent()

    /** The business read the user's messages in [conversationId]. */
    data class UserRead(val conversationId: String) : LorlaVexEvent()

    /** Someone started or stopped typing in [conversationId]. */
    data class UserTyping(val conversationId: String, val isTyping: Boolean) : LorlaVexEvent()

    /** A typing or read activity arrived for a conversation. */
    data class MessageEvent(val activityData: ActivityData) : LorlaVexEvent()

    /** The server refused the signed-in user: the session is no longer valid. */
    object ClosedByAgent : LorlaVexEvent()

    /** A request ended with [throwable]. */
    data class Failed(val throwable: Throwable) : LorlaVexEvent()

    /** A request ended with [result]. */
    data class Succeeded(val result: Any) : LorlaVexEvent()

    /** A user was signed in (again) after the session had been refused. */
    data class AccessRestored(val user: User) : LorlaVexEvent()

    /** An event the host app hands to the kit's listeners as it is. */
    data class ForwardedEvent(val name: String, val payload: Map<String, Any?> = emptyMap()) : LorlaVexEvent()
}
