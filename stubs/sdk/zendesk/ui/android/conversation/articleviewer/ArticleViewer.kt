// Stand-in for zendesk.ui.android.conversation.articleviewer.ArticleViewer of the Zendesk UI kit (not
// served by any registry here): the help-center article viewer view. [s] is its store
// (app.braleza.state.BraleZaStore); b() applies a rendering update to it and redraws the header, the
// article content and the feedback banner through the app's mappers (app.braleza.state.*Mapper).
// [v] is the feedback banner, h() shows or hides it. Members called: s, v, b(), h().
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
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2 as ContentState
import zendesk.ui.android.conversation.articleviewer.articlecontent.a_2 as ContentRendering
import zendesk.ui.android.conversation.articleviewer.articleheader.a_2 as HeaderRendering
import zendesk.ui.android.conversation.articleviewer.articleheader.b_2 as HeaderState

class ArticleViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var s: BraleZaStore = BraleZaStore()
        private set

    var v: View? = null
        private set

    private var header = HeaderRendering()
    private var content = ContentRendering()
    private var banner = FeedbackBannerRendering()
    private var shownArticle: ContentState.a_2? = null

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
        v = bannerView
        backButton.setOnClickListener { header.a_5(HeaderState.a_2.BACK) }
        shareButton.setOnClickListener { header.a_5(HeaderState.a_2.SHARE) }
        retryButton.setOnClickListener { content.c_4() }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                content.a_5(request.url.toString())
        }
        b { it }
    }

    /** Applies [renderingUpdate] to the store and redraws the viewer from it. */
    fun b(renderingUpdate: (BraleZaStore) -> BraleZaStore) {
        s = renderingUpdate(s)
        header = ArticleHeaderRenderingMapper(this).invoke(header)
        content = ArticleContentRenderingMapper(this).invoke(content)
        banner = FeedbackBannerRenderingMapper(this).invoke(banner)
        showHeader()
        showBanner()
        showContent()
    }

    private fun showHeader() {
        backButton.visibility = if (header.b.showBackButton) VISIBLE else GONE
        shareButton.visibility = if (header.b.showShareButton) VISIBLE else GONE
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
        val state = content.e
        if (state.backgroundColor != 0) setBackgroundColor(state.backgroundColor)
        titleView.setTextColor(if (state.textColor != 0) state.textColor else Color.BLACK)
        progress.visibility = if (state.contentState == ContentState.b_3.LOADING) VISIBLE else GONE
        retryButton.visibility = if (state.contentState == ContentState.b_3.FAILED) VISIBLE else GONE
        webView.visibility = if (state.contentState == ContentState.b_3.SUCCESS) VISIBLE else GONE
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
                setOnClickListener { content.d_4(item) }
            })
        }
        if (state.contentState != ContentState.b_3.SUCCESS) bannerView.visibility = GONE
        content.b_5(state.contentState)
    }

    companion object {
        /** Shows the feedback [banner] of [viewer] when [show] is true (animating [root]), else hides it. */
        fun h(viewer: ArticleViewer, banner: View, root: ViewGroup, show: Boolean) {
            if (viewer.isAttachedToWindow) TransitionManager.beginDelayedTransition(root)
            banner.visibility = if (show) VISIBLE else GONE
        }
    }
}
