package app.conversation

import app.message.Conversation
import app.message.User
import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.Outcome

/**
 * What a processed action left behind; the event resolver turns each kind into events and the
 * actions that follow.
 */
internal sealed interface ConversationStateAction {

    /** The realtime connection changed; [getStatus] reads its current status. */
    class ActionsSource(private val status: () -> ConnectionStatus) : ConversationStateAction {
        fun getStatus(): ConnectionStatus = status()
    }

    /** A conversation changed together with the connection it was received on. */
    data class State(
        val status: ConnectionStatus,
        val conversation: Conversation?
    ) : ConversationStateAction

    data class TextState(val result: Outcome<String>) : ConversationStateAction

    data class ConversationState(val result: Outcome<Conversation>) : ConversationStateAction

    data class ActionsState(val user: User?, val result: Outcome<Any>) : ConversationStateAction

    data class MessageState(val result: Outcome<User>, val text: String?) : ConversationStateAction

    data class ResultState(val result: Outcome<User>) : ConversationStateAction

    /** A user was created; [result] holds the created user or the error. */
    data class Result(val result: Outcome<User>) : ConversationStateAction

    /** The persisted user was looked up; [user] is null when none is stored. */
    data class UserResult(val user: User?) : ConversationStateAction
}
