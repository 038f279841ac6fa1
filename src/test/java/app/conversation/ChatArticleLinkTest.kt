/*
 * Opens the chat from the help page through ChatStart, sends a message holding an article URL on
 * the local backend's port, and waits until the message shows and the backend logged the POST. It
 * then invokes the click action of the message node or one of its children and waits for the
 * article's view-stats request. The test checks the single HelpFragment's braleZa view for the
 * article title and the MESSAGING text colour. The backend starts through ChatStart and stops
 * through StartScreenTest.Backend.
 */
package app.conversation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.braleza.HelpFragment
import article.ArticleDetails
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A help-center article link in a chat message, from the start: the chat opened from the help page
 * shows the sent link as a link; tapped, it opens the article viewer over the conversation with
 * the article from the backend stand-in's help center, which counts the view, in the messaging theme.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatArticleLinkTest {

    /**
     * Collects the text of every TextView under a view, depth first; Compose nodes are not read
     * here.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun articleLinkInTheChatOpensTheArticle() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        // The link points at the test backend's help center, so tapping it leads to a request the
        // backend logs.
        val link = "http://127.0.0.1:${StartScreenTest.Backend.port}/hc/it/articles/360001"
        ChatStart.type(chat, "Ho letto $link")
        ChatStart.send(chat)
        // Waits on two conditions: the text on screen and the backend's 201 for the message, so
        // the tap acts on a sent message.
        ChatStart.frames(chat) { "Ho letto $link" in ChatStart.texts(chat) && "/messages -> 201" in ChatStart.backendLog() }

        val message = ChatStart.nodes(chat).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Ho letto $link" }
        }
        (listOf(message) + message.children).first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ChatStart.frames(chat, 5) { "/stats/view.json -> " in ChatStart.backendLog() }

        // `single` also fails if the tap opened no viewer or more than one.
        val viewer = chat.supportFragmentManager.fragments.filterIsInstance<HelpFragment>().single()
        assertTrue(texts(viewer.braleZa).toString(), "Come apro un reclamo?" in texts(viewer.braleZa))
        assertEquals(ArticleDetails.MESSAGING.textColor, viewer.braleZa.store.state.attachmentListTextColor)
        // The backend log is the failure message, so a missing view count shows what was requested
        // instead.
        assertTrue(ChatStart.backendLog(), "POST /api/v2/help_center/it/articles/360001/stats/view.json" in ChatStart.backendLog())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = ChatStart.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
