/*
 * Rebuilds an a_2 through its a_3 builder. g is mapped through TextCellStateMapper with all the
 * colors and the item state, and new callback wrappers are attached around the supplied handlers.
 * Every invoke creates a new mapper and new wrappers.
 */
package app.conversation4

import app.message.MessageData
import attachments.AttachmentListener
import app.conversationmodels.Conversation
import zendesk.ui.android.conversation.textcell.TextCellView
import zendesk.ui.android.conversation.textcell.a_2

class TextCellRenderer(
    val textCellView: Conversation.ItemState,
    val outboundTextColor: Int,
    val outboundBackgroundColor: Int,
    val inboundTextColor: Int,
    val inboundBackgroundColor: Int,
    val failedTextColor: Int,
    val failedBackgroundColor: Int,
    val view: TextCellView,
    val factory: TextCells.TextCellFactory,
    val actionTextColor: Int,
    val actionBackgroundColor: Int,
    val linkColor: Int,
    val inboundLinkColor: Int,
    val outboundLinkColor: Int,
    val errorColor: Int,
    val dangerColor: Int,
    val onActionClicked: (MessageData) -> Unit,
    val linkHandler: ClickHandler,
    val linkCallback: LinkCallback,
    val attachmentListener: AttachmentListener,
    val imageCallback: ImageCallback,
    val textCallback: TextCallback,
    val onActionText: (String, String) -> Unit
) : Function1<a_2, a_2> {

    override fun invoke(pr: a_2): a_2 {
        return a_2(a_2.a_3().apply {
            a_5 = pr.a_5
            g = pr.g
            // The mapper receives the g copied from pr just above, so whatever pr.g held is the
            // starting point for the mapped value.
            g = TextCellStateMapper(
                textCellView,
                outboundTextColor,
                outboundBackgroundColor,
                inboundTextColor,
                inboundBackgroundColor,
                failedTextColor,
                failedBackgroundColor,
                view,
                factory,
                actionTextColor,
                actionBackgroundColor,
                linkColor,
                inboundLinkColor,
                outboundLinkColor,
                errorColor,
                dangerColor,
            ).invoke(g)
            // onActionClicked is shared by this handler and by ActionClickHandler below, so both
            // routes report to the same function.
            b_5 = LinkClickHandler(
                textCellView,
                linkCallback,
                onActionClicked,
            )
            c_4 = AttachmentOpener(
              factory, attachmentListener, view
            )
            // linkHandler, the ClickHandler passed in, is handed on to ActionClickHandler here and
            // not used anywhere else in this class.
            a_5 = ActionClickHandler(
                textCellView,
                onActionClicked,
                linkHandler,
            )
            // These three wrappers each take only their own callback and no item state, so they
            // behave the same for every message.
            e_4 = StringForwarder(textCallback)
            d_4 = ActionTextCallback(onActionText)
            f = ImageSizeCallbackHandler(imageCallback)
        })
    }
}
