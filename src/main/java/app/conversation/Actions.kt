package app.conversation

import app.message.ActivityData
import app.message.Conversation
import app.message.Message
import app.message.UserMerge
import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.LorlaVexError

/**
 * Actions handed to the conversation kit's processors and the events they report back.
 */
sealed class Actions {
    /** The realtime connection has a new [status]. */
    data class Events(val status: ConnectionStatus) : Actions()

    data class Failure(val error: LorlaVexError) : Actions()

    data class FailedText(val error: LorlaVexError) : Actions()

    data class Text(val text: String) : Actions()

    data class ConversationResult(val conversation: Conversation) : Actions()

    data class ConversationEvent(val conversation: Conversation) : Actions()

    /** A message arrived on the realtime channel of [conversationId]. */
    data class MessageReceivedAction(val message: Message, val conversationId: String) : Actions()

    /** An activity (typing start/stop, read) arrived on the realtime channel. */
    data class ActivityEventAction(val activityData: ActivityData) : Actions()

    data class ConversationRemovedAction(val conversationId: String) : Actions()

    data class GetConversationAction(val conversationId: String) : Actions()

    data class PushTokenAction(val pushToken: String) : Actions()

    data class IntegrationIdAction(val integrationId: String) : Actions()

    data class LoginUserAction(val jwt: String) : Actions()

    data class GetProactiveMessageAction(val proactiveMessageId: Int) : Actions()

    data class ConversationMetadataAction(val conversationId: String, val metadata: Map<String, Any>) : Actions()

    /** The signed-in user was merged into another user on the server. */
    data class UserMergeAction(val userMerge: UserMerge) : Actions()
}
