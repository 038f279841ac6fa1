/*
 * Renders a fixed ListItem list into a LazyListScope, and can be passed wherever a (LazyListScope)
 * -> Unit is expected. Sections get the accent and border colors plus the reply handler, while
 * conversation configs get the other three colors.
 */
package app.campaign.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.conversation3.ReplyHandler
import listitem.ListItem
import listitem.ListItem.ConversationConfig
import listitem.ListItem.Section

class LazyItemsBuilder(
    private val items: List<ListItem>,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val tertiaryColor: Long,
    private val accentColor: Long,
    private val borderColor: Long,
    private val onSelect: ReplyHandler
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so each slot is identified only by its position in the list.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = { null }
        ) { index ->
            val item = items[index]
            // Other ListItem kinds render nothing but still take up an index slot.
            when (item) {
                is ConversationConfig -> ItemContent(
                    item = item,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    tertiaryColor = tertiaryColor,
                    modifier = null
                )
                is Section -> SectionContent(
                    section = item,
                    primaryColor = accentColor,
                    secondaryColor = borderColor,
                    modifier = null,
                    onSelect = onSelect
                )
                else -> Unit
            }
        }
    }
}
