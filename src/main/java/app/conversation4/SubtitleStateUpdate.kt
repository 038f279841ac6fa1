/*
 * Copies the incoming b_2 and sets four values: text from a string resource, the given text color,
 * the background color passed through ColorUtils.adjustAlpha with 0.5f, and a background drawable
 * chosen from the item's shape and direction. Other fields are kept.
 */
package app.conversation4

import app.conversationmodels.Conversation
import zendesk.ui.android.conversation.textcell.TextCellView
import zendesk.ui.android.conversation.textcell.b_2
import tracking.ColorUtils

class SubtitleStateUpdate(
    val view: TextCellView,
    val textColor: Int,
    val backgroundColor: Int,
    val itemState: Conversation.ItemState
) : Function1<b_2, b_2> {
    override fun invoke(input: b_2): b_2 {
        // The text is resolved through the view's context on every call, so it follows the
        // context's current configuration.
        val string = view.context.getString(2131886805)
        return input
            .copy(
                text = string,
                textColor = textColor,
                backgroundColor = ColorUtils.adjustAlpha(0.5f, backgroundColor),
                backgroundDrawable = BackspaceKeyListener.backgroundResource(itemState.shape, itemState.direction)
            )
    }
}
