/*
 * Decides what a link tap does: a failed item selects its message instead of opening the link, and
 * every other status forwards the url.
 */
package app.conversation4

import app.conversationmodels.Conversation
import app.message.DeliveryStatus
import app.message.MessageData

internal class LinkClickHandler(
    private val item: Conversation.ItemState,
    private val onLinkCallback: LinkCallback,
    private val onSelect: (MessageData) -> Unit
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (item.status !is DeliveryStatus.FailedStatus) {
            onLinkCallback(url)
        } else {
            onSelect(item.message)
        }
    }
}
