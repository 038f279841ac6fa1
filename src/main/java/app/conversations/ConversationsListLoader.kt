/*
 * Builds new conversations-list screen states from the current one. It can upsert one row, mark a
 * row read or refresh the rows, load a page from lorlaVex, and add or update the load-more row.
 * Loading, refreshing and storing write merged rows to conversationsListInMemoryCache with
 * replaceWith. The load and refresh paths then read the returned list and count back from its
 * conversationsMap. Rows are converted on defaultDispatcher, either through mapper or through the
 * ConversationItem constructor. Errors in loadConversations are caught and returned as a state
 * marked FAILED_CONVERSATIONS.
 */
package app.conversations

import it.rallenex.rallenex.R
import cache.ConversationRepository
import conversation.kit.impl.LorlaVex
import conversation.kit.impl.LorlaVexResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.logV
import app.message.Message
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.core.ui.android.internal.model.ConversationEntry.ConversationItem
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreEntry
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import conversations.screen.ConversationsFetchStatus
import conversations.screen.ConversationsListLoadingState
import conversations.screen.ConversationsListLoadingState.FAILED_CONVERSATIONS
import conversations.screen.ConversationsListScreenState
import article.ArticleDetails

/**
 * Holds no state of its own: each method takes the current ConversationsListScreenState and
 * returns a new one, and conversationsListInMemoryCache is the store that loadConversations,
 * refreshConversations and storeAndUpdateState write to.
 */
internal class ConversationsListLoader(
    val lorlaVex: LorlaVex,
    private val defaultDispatcher: CoroutineDispatcher,
    val mapper: ConversationsListMapper,
    val conversationsListInMemoryCache: ConversationRepository
) {

    /**
     * Replaces the entry whose id matches upsertedConversation, or appends it if none matches.
     * Every other entry is re-mapped through mapper with the current theme, and the result is
     * sorted by ConversationsEntryComparator. Example: for ids [a, b], upserting b gives a
     * re-mapped a and the new b; upserting c gives a, b and c in comparator order.
     */
    internal fun upsertConversation(
        upsertedConversation: ConversationEntry,
        state: ConversationsListScreenState,
        conversations: Collection<ConversationEntry>
    ): ConversationsListScreenState {
        // Set inside the mapping lambda so that the append below runs only when no id matched.
        var founded = false
        val newConversationList = conversations.mapTo(ArrayList<ConversationEntry>()) { entry ->
            if (entry.id == upsertedConversation.id) {
                founded = true
                upsertedConversation
            } else {
                mapper.toConversationItem(
                    entry,
                    state.messagingTheme
                )
            }
        }.apply {
            if (!founded) add(upsertedConversation)
        }.apply {
            // Sorting is skipped for zero or one entry, where the order cannot change.
            if (size > 1) {
                sortWith(ConversationsEntryComparator)
            }
        }
        return withConversationsList(state, newConversationList.toList().toImmutableList())
    }

    /**
     * Matches the load-more row by id, so that merged lists written to the repository leave it
     * out.
     */
    private fun List<ConversationEntry>.withoutLoadMore(): List<ConversationEntry> {
        return filterNot { it.id == ConversationEntry.loadMoreId }
    }

    /**
     * Works on copies of the state's ConversationItem rows, so the load-more row drops out; if no
     * row has the given id, the state comes back unchanged. With isRefresh, every row goes to
     * refreshConversations. Otherwise the matching row is replaced by a copy with hasReadMessage =
     * true, and the list is stored with SUCCESS.
     */
    internal suspend fun fetchConversations(
        id: String,
        message: Message,
        state: ConversationsListScreenState,
        isRefresh: Boolean = false,
        hasMore: Boolean = false
    ): ConversationsListScreenState {
        logV { "" }
        return withContext(defaultDispatcher) {
            val conversations = state.conversationsList.mapNotNull { item ->
                if (item is ConversationItem) {
                    item.copy()
                } else {
                    null
                }
            }.toMutableList()
            val conversation = conversations.find { it.id == id } ?: return@withContext state
            val updatedState = if (isRefresh) {
                refreshConversations(
                    conversations,
                    state,
                    hasMore
                )
            } else {
                // indexOfFirst cannot return -1 here, because find above matched a row with the
                // same id.
                conversations.apply {
                    set(
                        conversations.indexOfFirst { it.id == conversation.id },
                        conversation.copy(
                            hasReadMessage = true
                        )
                    )
                }.toPersistentList().let { items ->
                    storeAndUpdateState(state, ConversationsListLoadingState.SUCCESS, items, hasMore)
                }
            }
            logV { updatedState.toString() }
            return@withContext updatedState
        }
    }

    /**
     * Requires a ConversationItem; the cast fails for any other entry.
     */
    internal fun withoutLastMessage(conversation: ConversationEntry): ConversationItem {
        return (conversation as ConversationItem).copy(lastMessage = null)
    }

    /**
     * Only createConversationState changes. isRefresh wins over isPagination: both true gives
     * SUCCESS, only isPagination gives LOADING and neither gives FAILED.
     */
    internal fun withConversationState(
        isRefresh: Boolean = false,
        isPagination: Boolean = false,
        state: ConversationsListScreenState
    ): ConversationsListScreenState {
        val loadingState = when {
            isRefresh -> ConversationsFetchStatus.SUCCESS
            isPagination -> ConversationsFetchStatus.LOADING
            else -> ConversationsFetchStatus.FAILED
        }
        return state.copy(createConversationState = loadingState).also {
            logV { loadingState.toString() }
        }
    }

    /**
     * Fetches page currentPage and converts its rows with the theme colors. It appends them to the
     * current list, drops the load-more row and rewrites the repository with that list. The
     * returned list is the repository contents sorted by ConversationsEntryComparator, with count
     * set to the repository size and loadMoreStatus reset to NONE. An exception from the request,
     * the conversion or the repository step, or a Failure result, gives the input state with
     * FAILED_CONVERSATIONS and its list untouched.
     */
    internal suspend fun loadConversations(
        state: ConversationsListScreenState,
        isPagination: Boolean = false,
        currentPage: Int
    ): ConversationsListScreenState {
        val response =
            try {
                lorlaVex.conversations(
                    currentPage,
                    false
                )
            } catch (e: Exception) {
                logV { e.toString() }
                return withConversationsListState(state, FAILED_CONVERSATIONS)
            }

        val conversationPagination = when (response) {
            is LorlaVexResult.Success -> response.result
            is LorlaVexResult.Failure -> {
                logV { response.throwable.toString() }
                // A Failure result marks the list failed, whether or not this is a pagination
                // request.
                return withConversationsListState(state, FAILED_CONVERSATIONS)
            }
        }
        val conversationItems = try {
            withContext(defaultDispatcher) {
                conversationPagination.conversations.map {
                    ConversationItem(
                        it,
                        state.messagingTheme.backgroundColor,
                        state.messagingTheme.textColor
                    )
                }
            }
        } catch (e: Exception) {
            logV { e.toString() }
            return withConversationsListState(state, FAILED_CONVERSATIONS)
        }

        val existingConversations = state.conversationsList
        return try {
            replaceCachedConversations(
                (existingConversations + conversationItems).withoutLoadMore(),
            )
            // toMap takes a snapshot of conversationsMap before sorting; the count passed below is
            // read from a second snapshot.
            val conversations = conversationsListInMemoryCache.conversationsMap.toMap().values
                .sortedWith(ConversationsEntryComparator)
            withLoadedConversations(
                state,
                ConversationsListLoadingState.SUCCESS,
                conversations,
                conversationPagination.hasMore,
                conversationsListInMemoryCache.conversationsMap.toMap().values.size
            )
        } catch (e: Exception) {
            logV { e.toString() }
            withConversationsListState(state, FAILED_CONVERSATIONS)
        }
    }

    /**
     * Clearing first makes the map hold only what replaceWith stores from this list.
     * refreshConversations and storeAndUpdateState call replaceWith without clearing.
     */
    internal fun replaceCachedConversations(conversations: List<ConversationEntry>) {
        conversationsListInMemoryCache.conversationsMap.clear()
        conversationsListInMemoryCache.replaceWith(conversations)
    }

    /**
     * Appends the mapped rows to the current list, drops the load-more row and writes the result
     * to the repository without clearing it. The returned list is the repository values in map
     * order, unsorted, with count set to the map size. conversationsListState and loadMoreStatus
     * keep their values.
     */
    private suspend fun refreshConversations(
        updateConversationList: List<ConversationEntry>,
        state: ConversationsListScreenState,
        hasMore: Boolean
    ): ConversationsListScreenState {
        val conversationItems = withContext(defaultDispatcher) {
            updateConversationList.map { mapper.toConversationItem(it, state.messagingTheme) }
        }
        val updatedConversations = (state.conversationsList + conversationItems).withoutLoadMore()
        conversationsListInMemoryCache.replaceWith(updatedConversations)
        val conversations = conversationsListInMemoryCache.conversationsMap.toMap().values.toImmutableList()
        return state.copy(
            conversationsList = conversations,
            hasMore = hasMore,
            count = conversationsListInMemoryCache.conversationsMap.toMap().size
        )
    }

    /**
     * Maps result through mapper. A non-empty result is written to the repository and becomes the
     * state's list, with count reset to 0 and loadMoreStatus to NONE by the defaults of
     * withLoadedConversations. An empty result changes only the loading state and keeps the
     * current list.
     */
    private suspend fun storeAndUpdateState(
        state: ConversationsListScreenState,
        loadingState: ConversationsListLoadingState,
        result: List<ConversationEntry>,
        hasMore: Boolean
    ): ConversationsListScreenState {
        val conversationItems = withContext(defaultDispatcher) {
            result.map { mapper.toConversationItem(it, state.messagingTheme) }
        }
        return if (conversationItems.isNotEmpty()) {
            conversationsListInMemoryCache.replaceWith(conversationItems)
            withLoadedConversations(
                state,
                conversationsListState = loadingState,
                updateConversationList = conversationItems,
                hasMore = hasMore
            )
        } else withConversationsListStateOnly(state, loadingState)
    }

    /**
     * Example: rows [a, b] with no load-more row and LOADING give [a, b, load-more(LOADING)]. A
     * later call with FAILED changes only that row's status. NONE with no load-more row returns
     * the rows as they were. An existing load-more row is kept even when the status is NONE.
     */
    internal fun updateLoadMore(
        conversations: ImmutableList<ConversationEntry>,
        loadMoreStatus: LoadMoreStatus,
        messagingTheme: ArticleDetails
    ): ImmutableList<ConversationEntry> {
        val list = conversations.toMutableList()
        val loadMore = LoadMoreEntry(
            ConversationEntry.loadMoreId,
            messagingTheme.textColor,
            messagingTheme.backgroundColor,
            loadMoreStatus,
            mapper.context.getString(R.string.zuia_label_load_more)
        )
        // An existing load-more entry only gets its status updated; no second one is added.
        conversations.map { entry ->
            if (loadMore.id == entry.id && entry is LoadMoreEntry) {
                // The new status goes to every LoadMoreEntry in the list; when it already matches,
                // the entries come back unchanged.
                val updatedList = if (loadMore.status != entry.status) {
                    list.map { item ->
                        if (item is LoadMoreEntry) {
                            item.copy(status = loadMore.status)
                        } else {
                            item
                        }
                    }
                } else {
                    list
                }
                return updatedList.toImmutableList()
            }
        }
        if (loadMoreStatus != LoadMoreStatus.NONE) {
            list.add(loadMore)
        }
        return list.toImmutableList()
    }

    companion object {
        /** [entry] as the conversation row it is; throws ClassCastException for any other row. */
        internal fun toConversationItem(entry: ConversationEntry): ConversationItem = entry as ConversationItem
    }
}
