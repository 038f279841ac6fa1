package app.braleza.state

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import it.rallenex.rallenex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

/** The help-center article viewer drawn from its store through the content rendering mapper. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewerRenderingTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun loadedArticleShowsItsTitleAndTheFeedbackBanner() {
        val viewer = ArticleViewer(context)
        viewer.b { store ->
            BraleZaStore(store.toBuilder().apply {
                update {
                    copy(
                        articleData = b_2.a_2("Returns", "<p>30 days</p>", Uri.parse("https://help.example/articles/1"), "https://help.example/"),
                        contentState = b_2.b_3.SUCCESS,
                        shouldShowFeedbackBanner = true
                    )
                }
            })
        }

        assertTrue(views(viewer).any { it is TextView && it.text.toString() == "Returns" && it.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, viewer.v!!.visibility)
    }

    @Test
    fun failedLoadOffersRetryAndNoBanner() {
        var retried = false
        val viewer = ArticleViewer(context)
        viewer.b { store ->
            BraleZaStore(store.toBuilder().apply {
                onRetryButtonClicked = { retried = true }
                update { copy(contentState = b_2.b_3.FAILED, shouldShowFeedbackBanner = true) }
            })
        }

        views(viewer).filterIsInstance<Button>().first { it.text == context.getString(R.string.dialog_retry) && it.visibility == View.VISIBLE }.performClick()
        assertTrue(retried)
        assertEquals(View.GONE, viewer.v!!.visibility)
    }
}
