/*
 * Turns a loaded article into view state: invoke copies the current BraleZaStore state with a
 * SUCCESS loading state, the article content, attachment items, colours and id from the success
 * source, then wires the attachment, menu and URL override callbacks from config. Unlike the
 * failed and loading renderers, it replaces articleContent and articleAttachmentItems instead of
 * keeping their current values.
 */
package app.braleza

import android.net.Uri
import app.braleza.state.BraleZaStore
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

class ArticleSuccessRenderer(
    private val config: BraleZaConfig,
    private val source: AppDaoImpl.ArticleSuccessState,
) : (BraleZaStore) -> BraleZaStore {

    override fun invoke(braleZaRendering: BraleZaStore): BraleZaStore {
        return BraleZaStore(
            braleZaRendering.toBuilder()
                .apply {
                    update {
                        // True when source.articleAttachments has at least one entry; an empty
                        // list gives false.
                        val articleAttachmentsAvailable = source.articleAttachments.isNotEmpty()
                        // Content is built from the title, the body, the parsed article URL and
                        // config.baseUrl; Uri.parse does not validate its input, so a malformed
                        // URL string still yields a Uri here.
                        it.copy(
                            articleContent = b_2.a_2(
                                source.articleTitle,
                                source.articleBody,
                                Uri.parse(source.articleUrl),
                                config.baseUrl
                            ),
                            loadingState = b_2.b_3.SUCCESS,
                            modalButtonBackgroundColor = source.article.buttonBackgroundColor,
                            modalButtonTextColor = source.article.buttonTextColor,
                            modalBackgroundColor = source.article.backgroundColor,
                            navigationBarColor = source.article.buttonBackgroundColor,
                            statusBarColor = source.article.navigationButtonBackgroundColor,
                            articleId = source.article.articleId,
                            articleAttachmentsAvailable = articleAttachmentsAvailable,
                            articleAttachmentItems = source.articleAttachmentItems,
                            articleBackgroundColor = source.article.buttonBackgroundColor,
                            articleTextColor = source.article.backgroundColor
                        )
                    }
                    // Attachment clicks are wired in the success state, where attachment items are
                    // filled in.
                    onAttachmentItemClicked = config.onAttachmentItemClicked
                    onMenuItemClicked = config.onMenuItemClicked
                    shouldOverrideUrl = config.shouldOverrideUrl
                }
        )
    }
}
