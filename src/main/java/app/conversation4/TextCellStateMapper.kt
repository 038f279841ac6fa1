/*
 * Builds the TextCellState for one conversation item, ignoring the incoming state and deriving the
 * text, colours, menu action and spacing from the item and the constructor values.
 */
package app.conversation4

import it.rallenex.rallenex.R
import app.actions.ActionItem
import app.conversationmodels.Conversation
import messagelayout.Direction
import tracking.ColorUtils
import zendesk.ui.android.conversation.textcell.TextCellState
import zendesk.ui.android.conversation.textcell.TextCellView
import app.message.DeliveryStatus
import app.message.MessageContent
import app.message.MessageFlag

internal class TextCellStateMapper(
    private val item: Conversation.ItemState,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val defaultColor: Int,
    private val inboundTextColor: Int,
    private val outboundTextColor: Int,
    private val errorTextColor: Int,
    private val view: TextCellView,
    private val renderer: TextCellDelegate.TextCellFactory,
    private val paddingStart: Int,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val marginStart: Int,
    private val marginTop: Int,
    private val marginEnd: Int
) : (TextCellState) -> TextCellState {
    override fun invoke(state: TextCellState): TextCellState {
        val message = item.message
        val textContent = message.content as? MessageContent.TextContent
        // Non-text content yields an empty string, so the cell still builds.
        val text = textContent?.text.orEmpty()
        // The AI flag is a membership test on the metadata flags and reaches the state as a
        // boolean.
        val hasAiFlag = MessageFlag.AI in message.metadata.flags

        // Direction is checked first, so an inbound failed message still gets inboundColor, an
        // outbound failed one gets outboundColor, and every other outbound status gets
        // defaultColor.
        val backgroundColor = when {
            item.direction == Direction.INBOUND -> inboundColor
            item.status is DeliveryStatus.FailedStatus -> outboundColor
            else -> defaultColor
        }

        // An outbound item whose status is none of sending, retry or failed reaches the last
        // branch and throws NoWhenBranchMatchedException.
        val textColor = when {
            item.direction == Direction.INBOUND -> inboundTextColor
            // Outbound text is dimmed while the message is still being sent
            item.status is DeliveryStatus.SendingStatus -> ColorUtils.adjustAlpha(0.66f, outboundTextColor)
            item.status is DeliveryStatus.RetryStatus -> outboundTextColor
            item.status is DeliveryStatus.FailedStatus -> errorTextColor
            else -> throw NoWhenBranchMatchedException()
        }

        val linkTextColor = Message.linkTextColor(item.style, item.direction)

        // Arguments are positional, so their order must match the TextCellState constructor:
        // paddingBottom and the margins come after the three colours rather than with the other
        // paddings.
        return TextCellState(
            text,
            Message.contentList(message.content, view.context),
            arrayListOf(ActionItem(view.context.getString(R.string.zma_message_menu_action))),
            hasAiFlag,
            paddingStart,
            paddingTop,
            paddingEnd,
            backgroundColor,
            textColor,
            linkTextColor,
            paddingBottom,
            marginStart,
            marginTop,
            marginEnd
        )
    }
}
