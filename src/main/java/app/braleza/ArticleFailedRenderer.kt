/*
 * Turns a failed article load into view state: invoke copies the current BraleZaStore state with a
 * FAILED loading state plus the colours, article id and attachment flag from the failed source,
 * then wires the menu, retry and URL override callbacks from config. The result is a new
 * BraleZaStore built from that modified builder.
 */
package app.braleza

import app.braleza.state.BraleZaStore
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

class ArticleFailedRenderer(
    private val config: BraleZaConfig,
    private val source: AppDaoImpl.ArticleFailedState,
) : (BraleZaStore) -> BraleZaStore {

    override fun invoke(braleZaRendering: BraleZaStore): BraleZaStore {
        return BraleZaStore(
            braleZaRendering.toBuilder()
                .apply {
                    update {
                        // True when source.articleAttachments has at least one entry; an empty
                        // list gives false.
                        val articleAttachmentsAvailable = source.articleAttachments.isNotEmpty()

                        // Article content and attachment items keep their current values.
                        it.copy(
                            loadingState = b_2.b_3.FAILED,
                            modalButtonBackgroundColor = source.article.buttonBackgroundColor,
                            modalButtonTextColor = source.article.buttonTextColor,
                            modalBackgroundColor = source.article.backgroundColor,
                            navigationBarColor = source.article.buttonBackgroundColor,
                            statusBarColor = source.article.navigationButtonBackgroundColor,
                            articleId = source.article.articleId,
                            articleAttachmentsAvailable = articleAttachmentsAvailable,
                            articleBackgroundColor = source.article.buttonBackgroundColor,
                            articleTextColor = source.article.backgroundColor
                        )
                    }
                    onMenuItemClicked = config.onMenuItemClicked
                    // Unlike the loading and success renderers, this one also wires the retry
                    // callback.
                    onRetryButtonClicked = config.onRetryButtonClicked
                    shouldOverrideUrl = config.shouldOverrideUrl
                }
        )
    }
}
