/*
 * Draws the business's suggested replies for the latest message as a row of outlined buttons that
 * scrolls sideways. Nothing is drawn unless that message is business text carrying at least one
 * reply action.
 */
package app.conversation.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.message.AuthorType
import app.message.Message
import app.message.MessageAction
import app.message.MessageContent

/**
 * The reply options of the conversation's last message while it is the business's, in [color]
 * above the composer; a tapped one is the user's answer ([onReply]).
 */
@Composable
internal fun QuickReplies(logs: List<Message>, color: Color, onReply: (MessageAction.Reply) -> Unit) {
    // Only the very last message counts, so the row disappears as soon as anyone writes after it.
    // An empty log returns without drawing.
    val last = logs.lastOrNull()?.takeIf { it.author.type == AuthorType.BUSINESS } ?: return
    // Non-text content yields no actions, and other action kinds are dropped, so only Reply
    // entries remain.
    val replies = (last.content as? MessageContent.TextContent)?.actions.orEmpty().filterIsInstance<MessageAction.Reply>()
    if (replies.isEmpty()) return
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
    ) {
        // Buttons keep the order of the message's actions.
        replies.forEach { reply ->
            OutlinedButton(onClick = { onReply(reply) }, border = BorderStroke(1.dp, color)) {
                // The label uses the same colour as the border.
                Text(reply.text, color = color)
            }
        }
    }
}
