// Stand-in for zendesk.ui.android.conversation.articleviewer.ArticleViewer of the Zendesk UI kit (not
// served by any registry here): the help-center article viewer view. [store] is its store
// (app.braleza.state.BraleZaStore); render() applies a rendering update to it and redraws the
// header, the article content and the feedback banner through the app's mappers
// (app.braleza.state.*Mapper). [feedbackBannerView] is the feedback banner, showFeedbackBanner()
// shows or hides it. Members called: store, feedbackBannerView, render(), showFeedbackBanner().
package zendesk.ui.android.conversation.articleviewer

import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.braleza.state.ArticleContentRenderingMapper
import app.braleza.state.ArticleHeaderRenderingMapper
import app.braleza.state.BraleZaStore
import app.braleza.state.FeedbackBannerRenderingMapper
import article.attachment.ArticleAttachmentViewHolder
import feedbackbanner.FeedbackBannerRendering
import it.rallenex.rallenex.R
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentRendering
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderRendering
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

class ArticleViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var store: BraleZaStore = BraleZaStore()
        private set

    var feedbackBannerView: View? = null
        private set

    private var header = ArticleHeaderRendering()
    private var content = ArticleContentRendering()
    private var banner = FeedbackBannerRendering()
    private var shownArticle: ArticleContentState.ArticleData? = null

    private val backButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_revert) }
    private val shareButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_share) }
    private val titleView = TextView(context)
    private val progress = ProgressBar(context)
    private val retryButton = Button(context).apply { setText(R.string.dialog_retry) }
    private val webView = WebView(context)
    private val attachments = LinearLayout(context).apply { orientation = VERTICAL }
    private val bannerView = LinearLayout(context).apply { orientation = VERTICAL; visibility = GONE }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(backButton)
            addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(shareButton)
        })
        addView(progress)
        addView(retryButton)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(attachments)
        addView(bannerView)
        feedbackBannerView = bannerView
        backButton.setOnClickListener { header.onMenuItemClicked(ArticleHeaderState.MenuItem.BACK) }
        shareButton.setOnClickListener { header.onMenuItemClicked(ArticleHeaderState.MenuItem.SHARE) }
        retryButton.setOnClickListener { content.onRetryButtonClicked() }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                content.shouldOverrideUrl(request.url.toString())
        }
        render { it }
    }

    /** Applies [renderingUpdate] to the store and redraws the viewer from it. */
    fun render(renderingUpdate: (BraleZaStore) -> BraleZaStore) {
        store = renderingUpdate(store)
        header = ArticleHeaderRenderingMapper(this).invoke(header)
        content = ArticleContentRenderingMapper(this).invoke(content)
        banner = FeedbackBannerRenderingMapper(this).invoke(banner)
        showHeader()
        showBanner()
        showContent()
    }

    private fun showHeader() {
        backButton.visibility = if (header.state.showBackButton) VISIBLE else GONE
        shareButton.visibility = if (header.state.showShareButton) VISIBLE else GONE
    }

    private fun showBanner() {
        bannerView.removeAllViews()
        if (banner.state.title.isNotEmpty()) bannerView.addView(TextView(context).apply { text = banner.state.title })
        banner.state.options.forEach { option ->
            bannerView.addView(Button(context).apply {
                text = option.label
                setOnClickListener { banner.onOptionClicked(option) }
            })
        }
    }

    private fun showContent() {
        val state = content.state
        if (state.backgroundColor != 0) setBackgroundColor(state.backgroundColor)
        titleView.setTextColor(if (state.textColor != 0) state.textColor else Color.BLACK)
        progress.visibility = if (state.contentState == ArticleContentState.LoadingState.LOADING) VISIBLE else GONE
        retryButton.visibility = if (state.contentState == ArticleContentState.LoadingState.FAILED) VISIBLE else GONE
        webView.visibility = if (state.contentState == ArticleContentState.LoadingState.SUCCESS) VISIBLE else GONE
        val article = state.articleData
        titleView.text = article?.title.orEmpty()
        if (article != null && article != shownArticle) {
            webView.loadDataWithBaseURL(article.baseUrl, article.body, "text/html", "utf-8", null)
            shownArticle = article
        }
        attachments.removeAllViews()
        state.attachmentList.forEach { item ->
            attachments.addView(TextView(context).apply {
                text = context.getString(R.string.zma_article_attachment_description, item.title, item.type, ArticleAttachmentViewHolder.formatSize(context, item.size))
                if (state.attachmentListTextColor != 0) setTextColor(state.attachmentListTextColor)
                setOnClickListener { content.onAttachmentItemClicked(item) }
            })
        }
        if (state.contentState != ArticleContentState.LoadingState.SUCCESS) bannerView.visibility = GONE
        content.onLoadingStateShown(state.contentState)
    }

    companion object {
        /** Shows the feedback [banner] of [viewer] when [show] is true (animating [root]), else hides it. */
        fun showFeedbackBanner(viewer: ArticleViewer, banner: View, root: ViewGroup, show: Boolean) {
            if (viewer.isAttachedToWindow) TransitionManager.beginDelayedTransition(root)
            banner.visibility = if (show) VISIBLE else GONE
        }
    }
}
