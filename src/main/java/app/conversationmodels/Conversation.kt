package app.conversationmodels

import app.message.DeliveryStatus
import app.message.MessageData
import messagelayout.Direction

/**
 * Entries of a conversation's message log.
 */
sealed class Conversation {
    /** One message, with its delivery status and the side of the log it is shown on. */
    data class ItemState(
        val message: MessageData,
        val status: DeliveryStatus,
        val direction: Direction
    ) : Conversation()
}
