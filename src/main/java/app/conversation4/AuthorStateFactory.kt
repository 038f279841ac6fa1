/*
 * Builds the file cell's display state from a file message. It ignores the incoming state and
 * takes the name from the file URI, the size from the content, and the text and icon colors from
 * the constructor. The background comes from the item's shape and direction.
 */
package app.conversation4

import android.net.Uri
import app.message.MessageContent
import filecell.FileCellState
import app.conversationmodels.Conversation

class AuthorStateFactory(
    val content: MessageContent.File,
    val textColor: Int,
    val iconColor: Int,
    val itemState: Conversation.FileItemState
) : Function1<FileCellState, FileCellState> {
    override fun invoke(state: FileCellState): FileCellState {
        var fileName = content.uri.substringAfterLast("/").replace("%20", " ")
        // A "name" query parameter takes precedence over the last path segment
        try {
            val queryParameter = Uri.parse(content.uri).getQueryParameter("name")
            if (queryParameter != null) {
                fileName = queryParameter
            }
        } catch (e: NullPointerException) {
        }
        return FileCellState(
            fileName,
            content.size,
            textColor,
            textColor,
            iconColor,
            BackspaceKeyListener.backgroundResource(itemState.shape, itemState.direction),
        )
    }
}
