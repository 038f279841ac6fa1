/*
 * Builds one ConversationListItem from a conversation entry through ConversationListItemBuilder.
 * It fills the builder from the entry's fields, chooses avatar options from the avatar URL, and
 * routes clicks to the caller's callback with that entry. A null entry still yields an item.
 */
package app.conversations

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import avatar.AvatarMask
import avatar.AvatarOptions
import zendesk.core.ui.android.internal.model.ConversationEntry
import conversationitem.ConversationListItem

object ConversationItemMapper {
    /**
     * A null item does not throw. It produces a blank item with empty text, no avatar options, no
     * icon and a click that does nothing.
     */
    fun toConversationItem(item: ConversationEntry.ConversationItem?, parentView: View, onItemLayoutClick: (ConversationEntry.ConversationItem) -> Unit): ConversationListItem {
        val conversationItemBuilder = ConversationListItem.ConversationListItemBuilder()
        if (item != null) {
            // Only a non-empty avatarUrl gets a circular, borderless avatar with a placeholder. An
            // empty URL falls back to the AvatarOptions defaults.
            val avatarOptions = if (item.avatarUrl.isNotEmpty()) {
                val imageUri = Uri.parse(item.avatarUrl)
                AvatarOptions(
                    borderWidth = 0,
                    borderColor = ContextCompat.getColor(parentView.context, 2131035525),
                    mask = AvatarMask.CIRCLE,
                    imageUri = imageUri,
                    placeholder = 2131100912
                )
            } else {
                AvatarOptions()
            }
            // The onClick lambda captures this non-null item, so the callback receives the same
            // entry that was mapped here.
            conversationItemBuilder.fill(
                item.unreadCount,
                item.lastMessageCount,
                item.badgeVisible,
                item.isPinned,
                item.isMuted,
                item.timestampVisible,
                onClick = {
                    onItemLayoutClick(item)
                },
                avatarOptions = avatarOptions,
                title = item.title,
                subtitle = item.subtitle,
                badge = item.timestamp,
                icon = item.badge,
                description = item.description,
                footer = item.footer
            )
        } else {
            // Fallback for empty state
            conversationItemBuilder.fill(
                0,
                0,
                0,
                0,
                0,
                0,
                onClick = {},
                avatarOptions = null,
                title = "",
                subtitle = "",
                badge = "",
                icon = null,
                description = "",
                footer = ""
            )
        }
        // The result is read only after one of the two fill calls has populated the builder.
        return conversationItemBuilder.result
    }
}
