package conversations.screen

import article.ArticleDetails
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus

/**
 * What the conversations list screen shows: the entries drawn in [messagingTheme], how loading
 * them went, whether more pages exist, how many conversations are cached, the state of the "load
 * more" row and of a conversation being started.
 */
internal data class ConversationsListScreenState(
    val messagingTheme: ArticleDetails,
    val conversationsList: ImmutableList<ConversationEntry> = persistentListOf(),
    val conversationsListState: ConversationsListLoadingState = ConversationsListLoadingState.LOADING,
    val hasMore: Boolean = false,
    val count: Int = 0,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val createConversationState: ConversationsFetchStatus? = null
)
