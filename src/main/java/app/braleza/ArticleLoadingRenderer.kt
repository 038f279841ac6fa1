/*
 * Turns an in-progress article load into view state: invoke copies the current BraleZaStore state
 * with a LOADING loading state plus the colours, article id and attachment flag from the loading
 * source, then sets the menu and URL override callbacks from config. The result is a new
 * BraleZaStore built from that builder, with article content and attachment items left as they
 * were.
 */
package app.braleza

import app.braleza.state.BraleZaStore
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

class ArticleLoadingRenderer(
    private val config: BraleZaConfig,
    private val source: AppDaoImpl.ArticleLoadingState,
) : (BraleZaStore) -> BraleZaStore {

    override fun invoke(braleZaRendering: BraleZaStore): BraleZaStore {
        return BraleZaStore(
            braleZaRendering.toBuilder()
                .apply {
                    update {
                        // An empty articleAttachments list gives false; one or more entries gives
                        // true.
                        val articleAttachmentsAvailable = source.articleAttachments.isNotEmpty()

                        // Article content and attachment items keep their current values.
                        it.copy(
                            loadingState = b_2.b_3.LOADING,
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
                    // Retry and attachment-click callbacks are not assigned in this state.
                    shouldOverrideUrl = config.shouldOverrideUrl
                }
        )
    }
}
