/*
 * Holds the conversation list screen's callbacks and UI state, filled in from a mutable builder.
 * Callers set builder properties, then pass the builder to the constructor, which copies each
 * value once, so later builder changes do not reach an existing state. Every callback defaults to
 * a do-nothing object, so any handler can be invoked without a null check.
 */
package conversations.screen

import zendesk.core.ui.android.internal.model.ConversationEntry

internal class ConversationsListState(builder: ConversationsListStateBuilder) {
    val onNavigateBack = builder.onNavigateBack
    val onRetry = builder.onRetry
    val onConversationSelected = builder.onConversationSelected
    val onNewConversation = builder.onNewConversation
    val onConversationAction = builder.onConversationAction
    val onErrorDismiss = builder.onErrorDismiss
    val onRefresh = builder.onRefresh
    val onLoadMore = builder.onLoadMore

    val uiState = builder.uiState

    /**
     * The no-argument constructor gives do-nothing callbacks and a default
     * ConversationsListUiState.
     */
    constructor() : this(ConversationsListStateBuilder())

    /**
     * Mutable staging area whose properties start at the named no-op objects below and may be
     * reassigned before the state is built.
     */
    internal class ConversationsListStateBuilder {

        // Each Default object is a singleton function that ignores its call, so every builder
        // shares one instance per callback type.
        object DefaultOnNavigateBack : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        object DefaultOnLoadMore : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        object DefaultOnRefresh : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        object DefaultOnRetry : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        object DefaultOnConversationSelected : (ConversationEntry.ConversationItem) -> Unit {
            override fun invoke(it: ConversationEntry.ConversationItem) {
                // no op
            }
        }

        object DefaultOnNewConversation : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        // The conversation action callback receives a LoadMoreEntry, while selection receives a
        // ConversationItem.
        object DefaultOnConversationAction : (ConversationEntry.LoadMoreEntry) -> Unit {
            override fun invoke(it: ConversationEntry.LoadMoreEntry) {
                // no op
            }
        }

        object DefaultOnErrorDismiss : () -> Unit {
            override fun invoke() {
                // no op
            }
        }

        var onNavigateBack: () -> Unit = DefaultOnNavigateBack
        var onRetry: () -> Unit = DefaultOnRetry
        var onConversationSelected: (ConversationEntry.ConversationItem) -> Unit =
            DefaultOnConversationSelected
        var onNewConversation: () -> Unit = DefaultOnNewConversation
        var onConversationAction: (ConversationEntry.LoadMoreEntry) -> Unit =
            DefaultOnConversationAction
        var onErrorDismiss: () -> Unit = DefaultOnErrorDismiss
        var onRefresh: () -> Unit = DefaultOnRefresh
        var onLoadMore: () -> Unit = DefaultOnLoadMore

        // Each builder creates its own ConversationsListUiState instance when it is constructed.
        var uiState: ConversationsListUiState = ConversationsListUiState()
    }
}
