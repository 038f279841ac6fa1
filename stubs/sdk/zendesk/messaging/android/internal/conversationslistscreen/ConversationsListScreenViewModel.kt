// Stand-in for the conversations list view model of the Zendesk messaging SDK (not served by any
// registry here): holds the list screen's state ([state], app's conversations.screen
// ConversationsListScreenState), signs the user in when needed and loads the conversations through
// the app's app.conversations.ConversationsListLoader. onEvent(ListItemEvent) loads the list again.
// The kit's ConversationUpdated / ConversationRead events update the list through the app's
// HandleConversationAddedLambda / HandleConversationReadReceivedLambda. loadMore() fetches the next
// page while the server has more, showing the loader's "load more" row while it loads or after it failed;
// newConversation() starts one (the kit's resetConversation: a new personal conversation).
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversations.ConversationsListLoader
import app.message.Conversation
import app.conversations.HandleConversationAddedLambda
import app.conversations.HandleConversationReadReceivedLambda
import article.ArticleDetails
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexEventListener
import conversation.kit.impl.LorlaVexResult
import conversations.screen.ConversationsFetchStatus
import conversations.screen.ConversationsListEvent
import conversations.screen.ConversationsListLoadingState
import conversations.screen.ConversationsListScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import kotlinx.coroutines.launch

class ConversationsListScreenViewModel internal constructor(
    private val loader: ConversationsListLoader,
    messagingTheme: ArticleDetails
) : ViewModel() {

    internal val state = MutableStateFlow(ConversationsListScreenState(messagingTheme))

    /** The last page loaded (0 = the first). */
    private var page = 0

    private val listener = LorlaVexEventListener { event ->
        when (event) {
            is LorlaVexEvent.ConversationUpdated ->
                update { HandleConversationAddedLambda(loader, event.conversation, it)() }
            is LorlaVexEvent.ConversationRead ->
                update { HandleConversationReadReceivedLambda(event.conversationId, it, loader)() }
            else -> Unit
        }
    }

    init {
        loader.lorlaVex.addListener(listener)
        load()
    }

    /** Applies [change] to the list once it is loaded (a list still loading gets the change from the server). */
    private fun update(change: suspend (ConversationsListScreenState) -> ConversationsListScreenState) {
        viewModelScope.launch {
            if (state.value.conversationsListState == ConversationsListLoadingState.SUCCESS) state.value = change(state.value)
        }
    }

    override fun onCleared() {
        loader.lorlaVex.removeListener(listener)
    }

    fun onEvent(event: ConversationsListEvent) {
        when (event) {
            ConversationsListEvent.ListItemEvent -> load()
        }
    }

    /** Loads the next page when the server has more and no page is loading. */
    fun loadMore() {
        val current = state.value
        if (!current.hasMore || current.loadMoreStatus == LoadMoreStatus.LOADING) return
        state.value = withLoadMore(current, LoadMoreStatus.LOADING)
        viewModelScope.launch {
            val next = loader.loadConversations(state.value, isPagination = true, currentPage = page + 1)
            state.value = if (next.conversationsListState == ConversationsListLoadingState.SUCCESS) {
                page++
                next
            } else {
                // A failed page keeps the list and offers the row again, now as failed.
                withLoadMore(current, LoadMoreStatus.FAILED)
            }
        }
    }

    /** Starts a new conversation for the user and hands its id to [onCreated]; one at a time. */
    fun newConversation(onCreated: (String) -> Unit) {
        if (state.value.createConversationState == ConversationsFetchStatus.LOADING) return
        state.value = state.value.copy(createConversationState = ConversationsFetchStatus.LOADING)
        viewModelScope.launch {
            val created = loader.lorlaVex.resetConversation()
            val conversation = (created as? LorlaVexResult.Success)?.result as? Conversation
            state.value = state.value.copy(
                createConversationState = if (conversation != null) ConversationsFetchStatus.SUCCESS else ConversationsFetchStatus.FAILED
            )
            conversation?.let { onCreated(it.id) }
        }
    }

    private fun withLoadMore(current: ConversationsListScreenState, status: LoadMoreStatus) = current.copy(
        conversationsList = loader.updateLoadMore(current.conversationsList, status, current.messagingTheme),
        loadMoreStatus = status
    )

    private fun load() {
        page = 0
        state.value = state.value.copy(conversationsListState = ConversationsListLoadingState.LOADING)
        viewModelScope.launch {
            val kit = loader.lorlaVex
            if (kit.getUser() == null && kit.createUser(null) is LorlaVexResult.Failure) {
                state.value = state.value.copy(conversationsListState = ConversationsListLoadingState.FAILED_CONVERSATIONS)
                return@launch
            }
            // A failed first page leaves the state as it was: show it as failed rather than loading.
            val loaded = loader.loadConversations(state.value, currentPage = 0)
            state.value = if (loaded.conversationsListState == ConversationsListLoadingState.LOADING) {
                loaded.copy(conversationsListState = ConversationsListLoadingState.FAILED_CONVERSATIONS)
            } else {
                loaded
            }
        }
    }
}
