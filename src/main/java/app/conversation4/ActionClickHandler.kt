/*
 * Routes a menu action by the item's delivery status: a failed item goes to onSelect, a retrying
 * item goes to onRetry, and any other status does nothing.
 */
package app.conversation4

import app.conversationmodels.Conversation
import app.message.DeliveryStatus
import app.message.MessageData

internal class ActionClickHandler(
    private val item: Conversation.ItemState,
    private val onSelect: (MessageData) -> Unit,
    private val onRetry: ClickHandler
) : (String) -> Unit {
    override fun invoke(action: String) {
        if (item.status is DeliveryStatus.FailedStatus) {
            onSelect(item.message)
        } else if (item.status is DeliveryStatus.RetryStatus) {
            onRetry(item.message)
        }
    }
}
