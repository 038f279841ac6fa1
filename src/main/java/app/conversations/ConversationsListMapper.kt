package app.conversations

import android.content.Context
import app.message.AuthorType
import app.message.Conversation
import app.message.Message
import app.message.MessageContent
import app.message.Participant
import article.ArticleDetails
import zendesk.core.ui.android.internal.model.ConversationEntry

/**
 * Turns conversations into rows of the conversations list, drawn in the screen's theme colours.
 */
internal class ConversationsListMapper(val context: Context) {

    /** The row of [conversation] in [articleDetails]' colours. */
    fun toConversationEntry(conversation: Conversation, articleDetails: ArticleDetails): ConversationEntry =
        ConversationEntry.ConversationItem(conversation, articleDetails.backgroundColor, articleDetails.textColor)

    /** [entry] redrawn in [messagingTheme]'s colours; rows that are no conversation stay as they are. */
    fun toConversationItem(entry: ConversationEntry, messagingTheme: ArticleDetails): ConversationEntry =
        when (entry) {
            is ConversationEntry.ConversationItem -> entry.copy(
                backgroundColor = messagingTheme.backgroundColor,
                textColor = messagingTheme.textColor
            )
            is ConversationEntry.LoadMoreEntry -> entry.copy(
                backgroundColor = messagingTheme.backgroundColor,
                textColor = messagingTheme.textColor
            )
        }

    fun updateEntry(entry: ConversationEntry, messagingTheme: ArticleDetails): ConversationEntry =
        toConversationItem(entry, messagingTheme)

    /**
     * The row of [sourceEntry] after [messageUpdate] arrived in [conversation]: the message
     * becomes the row's last message. A new message from anyone but the user ([myself]) adds one
     * to [currentUnreadCount]; a resent one or the user's own leaves it.
     */
    fun applyMessageChange(
        conversation: Conversation,
        sourceEntry: ConversationEntry,
        messageUpdate: Message,
        myself: Participant?,
        isResent: Boolean,
        currentUnreadCount: Int,
        articleDetails: ArticleDetails,
    ): ConversationEntry {
        val item = toConversationItem(sourceEntry, articleDetails) as? ConversationEntry.ConversationItem
            ?: return toConversationEntry(conversation, articleDetails)
        val fromUser = messageUpdate.author.type == AuthorType.USER ||
            (myself != null && messageUpdate.author.userId == myself.userId)
        val unreadCount = if (fromUser || isResent) currentUnreadCount else currentUnreadCount + 1
        return item.copy(
            lastMessage = (messageUpdate.content as? MessageContent.TextContent)?.text ?: item.lastMessage,
            unreadCount = unreadCount,
            hasReadMessage = unreadCount == 0,
            lastUpdated = conversation.lastUpdatedAt ?: item.lastUpdated
        )
    }
}
