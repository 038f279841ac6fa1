/*
 * A sealed set of chat events, each a data class with one payload field, so a when over ChatEvent
 * can be exhaustive and events with equal payloads compare equal.
 */
package chat.events

import conversation.kit.impl.ConnectionStatus

sealed class ChatEvent {

    public data class ConversationAdded(
        public val conversationId: String,
    ) : ChatEvent()

    public data class UnreadMessageCountChanged(
        public val currentUnreadCount: Int,
    ) : ChatEvent()

    public data class ConnectionStatusChanged(
        public val connectionStatus: ConnectionStatus,
    ) : ChatEvent()

    /**
     * Carries every validation error in one list rather than one event per error.
     */
    public data class FieldValidationFailed(public val errors: List<Throwable>) :
        ChatEvent()

    public data class SendMessageFailed(public val cause: Throwable) :
        ChatEvent()

    public data class AuthenticationFailed(public val error: Throwable) :
        ChatEvent()
}
