package app.braleza

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.braleza.state.BraleZaState
import app.braleza.state.BraleZaStore
import app.galois.ArticleInMemoryDataSource
import article.ArticleDetails
import article.attachment.ArticleAttachmentItem
import domain.ArticleLocale
import eltero.data.ArticleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import zendesk.guidekit.android.internal.rest.HelpCenterApi
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

/**
 * The help-center article viewer: shows the article that a help-center link of a chat message
 * points at ([open]) in the UI kit's [ArticleViewer] ([braleZa]), loaded through ArticleRepository.
 * The header's back closes it and share shares the article's link; other help-center links in the
 * article load here, any other link and the attachments open in the browser (BraleZaEvent, run by
 * ActionEffectHandler); a failed load offers retry.
 */
class HelpFragment : Fragment() {

    lateinit var braleZa: ArticleViewer
        private set

    private val effects = MutableSharedFlow<BraleZaEvent>(extraBufferCapacity = 8)
    private var url = ""
    private var loading: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        braleZa = ArticleViewer(requireContext()).apply {
            // It lies over the conversation: opaque, and taps stay on it.
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
        return braleZa
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            effects.collect(ActionEffectHandler(requireContext(), this@HelpFragment))
        }
        // The viewer takes the messaging theme's colours, then loads its article.
        handle(HelpAction.RefreshTheme(ArticleDetails.MESSAGING))
        handle(HelpAction.Load(requireArguments().getString(ARG_URL).orEmpty()))
    }

    fun handle(action: HelpAction) {
        when (action) {
            HelpAction.Back, HelpAction.Dismiss -> effects.tryEmit(BraleZaEvent.NoOp)
            HelpAction.Retry -> load()
            is HelpAction.Load -> {
                url = action.url
                load()
            }
            is HelpAction.RefreshTheme -> render {
                copy(
                    textColor = action.theme.textColor,
                    backgroundColor = action.theme.backgroundColor,
                    iconColor = action.theme.textColor,
                    buttonBackgroundColor = action.theme.outboundColor,
                    indicatorColor = action.theme.outboundColor,
                    attachmentListTextColor = action.theme.textColor
                )
            }
            is HelpAction.OpenAttachment -> effects.tryEmit(BraleZaEvent.LoadUrlInBrowser(action.attachment.contentUrl))
        }
    }

    /** Closes the viewer, back to the conversation. */
    fun close() {
        parentFragmentManager.popBackStack()
    }

    private fun load() {
        val link = articleLink.find(url)
        loading?.cancel()
        if (link == null) {
            render { copy(contentState = ArticleContentState.LoadingState.FAILED) }
            return
        }
        val (origin, locale, id) = link.destructured
        val baseUrl = "$origin/"
        render { copy(contentState = ArticleContentState.LoadingState.LOADING) }
        loading = viewLifecycleOwner.lifecycleScope.launch {
            val repository = ArticleRepository(helpCenterApi(baseUrl), Dispatchers.IO, articles)
            repository.getArticle(id.toLong(), ArticleLocale(locale)).fold(
                onSuccess = { article ->
                    render {
                        copy(
                            articleData = ArticleContentState.ArticleData(article.title, article.body, Uri.parse(article.url), baseUrl),
                            contentState = ArticleContentState.LoadingState.SUCCESS,
                            attachmentList = article.attachments.map {
                                ArticleAttachmentItem(it.id, it.fileName, it.contentType, it.size, it.contentUrl)
                            }
                        )
                    }
                    repository.recordArticleView(article.id, ArticleLocale(locale))
                },
                onFailure = { render { copy(contentState = ArticleContentState.LoadingState.FAILED) } }
            )
        }
    }

    /** Applies [change] to the viewer's state, with this viewer's handlers. */
    private fun render(change: BraleZaState.() -> BraleZaState) {
        braleZa.render { store ->
            BraleZaStore(
                store.toBuilder().apply {
                    update(change)
                    onMenuItemClicked = { item ->
                        if (item == ArticleHeaderState.MenuItem.SHARE) effects.tryEmit(BraleZaEvent.ShareUrl(url)) else handle(HelpAction.Back)
                    }
                    onRetryButtonClicked = { handle(HelpAction.Retry) }
                    onAttachmentItemClicked = { handle(HelpAction.OpenAttachment(it)) }
                    shouldOverrideUrl = { link ->
                        when {
                            link == null -> false
                            articleLink.containsMatchIn(link) -> true.also { handle(HelpAction.Load(link)) }
                            else -> effects.tryEmit(BraleZaEvent.LoadUrlInBrowser(link))
                        }
                    }
                }
            )
        }
    }

    companion object {
        private const val ARG_URL = "article_url"

        /** A help-center article link: its origin, locale and article id. */
        private val articleLink = Regex("""^(https?://[^/?#]+)/hc/([A-Za-z-]+)/articles/(\d+)""")

        /** The articles loaded in this process. */
        private val articles = ArticleInMemoryDataSource()

        private fun helpCenterApi(baseUrl: String): HelpCenterApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(HelpCenterApi::class.java)

        /**
         * Opens the article that [url] points at over [activity]'s content; false (nothing opened)
         * when [url] is no help-center article link.
         */
        fun open(activity: FragmentActivity, url: String): Boolean {
            if (!articleLink.containsMatchIn(url)) return false
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, HelpFragment().apply { arguments = bundleOf(ARG_URL to url) })
                .addToBackStack(null)
                .commit()
            return true
        }
    }
}
