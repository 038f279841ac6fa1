/*
 * Rebuilds an a_2 through its a_3 builder. It carries a_5 over unchanged and replaces g with the
 * result of SubtitleStateUpdate, built from this view, the two colors and the item state.
 */
package app.conversation4

import app.conversationmodels.Conversation
import zendesk.ui.android.conversation.textcell.TextCellView
import zendesk.ui.android.conversation.textcell.a_2

class TextCellUpdate(
    val view: TextCellView,
    val textColor: Int,
    val backgroundColor: Int,
    val itemState: Conversation.ItemState
) :
    Function1<a_2, a_2> {
    override fun invoke(input: a_2): a_2 {
        return a_2(
            a_2.a_3()
                .apply {
                    a_5 = input.a_5
                    g = input.g
                    // A new SubtitleStateUpdate is made on every call. It receives g as copied
                    // from the input, so fields that it does not set pass through unchanged.
                    g =
                        SubtitleStateUpdate(
                            view,
                            textColor,
                            backgroundColor,
                            itemState
                        ).invoke(
                            g
                        )
                }
        )
    }
}
