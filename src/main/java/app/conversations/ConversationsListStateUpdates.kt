/*
 * Helpers that return a ConversationsListScreenState built with copy, with chosen fields replaced,
 * and log each result verbosely. ConversationsListLoader sends its list results and failures
 * through them.
 */
package app.conversations

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import logging.logV
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import conversations.screen.ConversationsListLoadingState
import conversations.screen.ConversationsListScreenState

/**
 * Changes only conversationsList; loading state, hasMore, count and loadMoreStatus keep their
 * values.
 */
internal fun withConversationsList(
    conversationsListScreenState: ConversationsListScreenState,
    conversationsList: ImmutableList<ConversationEntry>
): ConversationsListScreenState {
    return conversationsListScreenState.copy(
        conversationsList = conversationsList
    ).also {
        logV { "" }
    }
}

/**
 * count and loadMoreStatus are always written, so a caller that omits them resets them to 0 and
 * NONE instead of keeping the previous values.
 */
internal fun withLoadedConversations(
    conversationsListScreenState: ConversationsListScreenState,
    conversationsListState: ConversationsListLoadingState,
    updateConversationList: List<ConversationEntry>,
    hasMore: Boolean,
    count: Int = 0,
    loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE
): ConversationsListScreenState {
    return conversationsListScreenState.copy(
        conversationsList = updateConversationList.toImmutableList(),
        conversationsListState = conversationsListState,
        hasMore = hasMore,
        count = count,
        loadMoreStatus = loadMoreStatus,
    ).also {
        logV { conversationsListState.toString() }
    }
}

/**
 * Gives the same state as withConversationsListStateOnly, with one extra verbose log line.
 */
internal fun withConversationsListState(
    conversationsListScreenState: ConversationsListScreenState,
    conversationsListState: ConversationsListLoadingState,
): ConversationsListScreenState {
    return withConversationsListStateOnly(conversationsListScreenState, conversationsListState).also {
        logV { "" }
    }
}

/**
 * Changes only conversationsListState, so the list shown before a failure stays in the state.
 */
internal fun withConversationsListStateOnly(
    conversationsListScreenState: ConversationsListScreenState,
    conversationsListState: ConversationsListLoadingState,
): ConversationsListScreenState {
    return conversationsListScreenState.copy(
        conversationsListState = conversationsListState
    ).also {
        logV { conversationsListState.toString() }
    }
}
