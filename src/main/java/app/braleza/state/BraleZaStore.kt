/*
 * Bundles a state with its callbacks. A mutable Builder collects the handlers, a URL check and a
 * BraleZaState, and each store copies them into read-only properties when it is built. To change a
 * store, call toBuilder, adjust the builder (update applies a function to the current state), then
 * build a new store; an existing store never changes.
 */
package app.braleza.state

import app.logging2.Logger2
import article.attachment.ArticleAttachmentItem
import feedback.FeedbackOption
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

class BraleZaStore(builder: Builder = Builder()) {

    val onFeedbackOptionClicked: (FeedbackOption) -> Unit =
        builder.onFeedbackOptionClicked

    val onMenuItemClicked: (ArticleHeaderState.MenuItem) -> Unit =
        builder.onMenuItemClicked

    val shouldOverrideUrl: (String?) -> Boolean =
        builder.shouldOverrideUrl

    val onRetryButtonClicked: () -> Unit =
        builder.onRetryButtonClicked

    val onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit =
        builder.onAttachmentItemClicked

    /**
     * Fixed at construction, so later Builder.update calls do not reach an already built store.
     */
    val state: BraleZaState = builder.state

    /**
     * Carries over all handlers, the URL check and the state.
     */
    fun toBuilder(): Builder = Builder().also { builder ->
        builder.onFeedbackOptionClicked = onFeedbackOptionClicked
        builder.onMenuItemClicked = onMenuItemClicked
        builder.shouldOverrideUrl = shouldOverrideUrl
        builder.onRetryButtonClicked = onRetryButtonClicked
        builder.onAttachmentItemClicked = onAttachmentItemClicked
        builder.state = state
    }

    class Builder {

        // Defaults used until the caller sets a handler.
        internal var onFeedbackOptionClicked: (FeedbackOption) -> Unit =
            { Logger2.level; Logger2.Level2.VERBOSE }

        internal var onMenuItemClicked: (ArticleHeaderState.MenuItem) -> Unit =
            { Logger2.level; Logger2.Level2.VERBOSE }

        /**
         * By default every URL, null included, yields false.
         */
        internal var shouldOverrideUrl: (String?) -> Boolean =
            { Logger2.level; Logger2.Level2.VERBOSE; false }

        internal var onRetryButtonClicked: () -> Unit =
            { Logger2.level; Logger2.Level2.VERBOSE }

        internal var onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit =
            { Logger2.level; Logger2.Level2.VERBOSE }

        internal var state: BraleZaState = BraleZaState()

        /**
         * The lambda runs with the current state as its receiver. For example, update {
         * copy(showBackButton = true) } keeps every other field and sets only that flag.
         */
        fun update(stateUpdate: BraleZaState.() -> BraleZaState) {
            state = stateUpdate.invoke(state)
        }
    }
}
