/*
 * Feeds ArticleViewer a store built in each test and checks the views it draws. render hands over
 * the current store; each lambda rebuilds it through toBuilder, changes the content state with
 * update and copy, and wraps the result in BraleZaStore. views flattens the whole hierarchy,
 * hidden views included, so each assertion checks visibility itself.
 */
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
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

/** The help-center article viewer drawn from its store through the content rendering mapper. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewerRenderingTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each view before its children; views that are not ViewGroups end the recursion.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun loadedArticleShowsItsTitleAndTheFeedbackBanner() {
        val viewer = ArticleViewer(context)
        // The lambda gets the viewer's current store and returns the one to draw.
        viewer.render { store ->
            BraleZaStore(store.toBuilder().apply {
                update {
                    // Loaded data together with a banner request: both the title and the banner
                    // should appear.
                    copy(
                        articleData = ArticleContentState.ArticleData("Returns", "<p>30 days</p>", Uri.parse("https://help.example/articles/1"), "https://help.example/"),
                        contentState = ArticleContentState.LoadingState.SUCCESS,
                        shouldShowFeedbackBanner = true
                    )
                }
            })
        }

        assertTrue(views(viewer).any { it is TextView && it.text.toString() == "Returns" && it.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, viewer.feedbackBannerView!!.visibility)
    }

    @Test
    fun failedLoadOffersRetryAndNoBanner() {
        var retried = false
        val viewer = ArticleViewer(context)
        viewer.render { store ->
            BraleZaStore(store.toBuilder().apply {
                // The callback only sets the flag, so the later assertion shows the button reached
                // it.
                onRetryButtonClicked = { retried = true }
                // The banner is requested here too, yet expected GONE: the failed state hides it.
                update { copy(contentState = ArticleContentState.LoadingState.FAILED, shouldShowFeedbackBanner = true) }
            })
        }

        // first throws unless a visible Button shows the app's retry string.
        views(viewer).filterIsInstance<Button>().first { it.text == context.getString(R.string.dialog_retry) && it.visibility == View.VISIBLE }.performClick()
        assertTrue(retried)
        assertEquals(View.GONE, viewer.feedbackBannerView!!.visibility)
    }
}
