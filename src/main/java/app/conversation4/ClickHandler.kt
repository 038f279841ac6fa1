package app.conversation4

import app.message.DeliveryStatus
import app.message.MessageData
import event.MessageEvent
import app.conversationmodels.Conversation

class ClickHandler(
    val factory: TextCells.TextCellFactory,
    val itemState: Conversation.ItemState,
    val onActionClicked: (MessageData) -> Unit
) :
    Function1<MessageData, Unit> {
    /**
     * The outcome depends on itemState's stored status, not on the message passed to invoke.
     */
    override fun invoke(message: MessageData) {
        // Messages that have not failed only reference the click event; no callback is invoked.
        if (itemState.message.status !is DeliveryStatus.FailedStatus) {
            MessageEvent.CLICKED
        }
    }
}
