/*
 * Checks that an image message posted for the business shows as a picture whose content
 * description holds its file name, with no text node of that name. It also checks that tapping the
 * picture opens the image viewer and that the viewer can be closed. After the chat opens from the
 * help page and follows its realtime channel, the message is posted through the backend's
 * test-only call. Robolectric builds the intent the chat starts into a real viewer activity, and
 * the test then checks that viewer's title and close button.
 */
package app.conversation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/** A picture the business sends shows in the chat as a picture (described by its file name), not as a link, and opens in the viewer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatImageMessageTest {

    @Test
    fun businessPictureShowsAndOpensInTheViewer() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        // The same wait as in the other chat tests: three POST /faye calls before the message is
        // posted.
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }
        val url = "https://cdn.example/chat/foto.jpg"
        val sent = """{"type":"image","media_url":"$url","media_type":"image/jpeg","media_size":2048}"""
        assertEquals(201, ChatStart.post("_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/messages", sent))
        // A local function, so every frame re-reads the node tree as the chat lays the picture
        // out.
        fun picture() = ChatStart.nodes(chat).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("foto.jpg") }
        ChatStart.frames(chat) { picture() }

        assertEquals(true, picture())
        // A picture shown as a link would put the file name among the texts; this keeps it out of
        // them.
        assertFalse(ChatStart.texts(chat).toString(), "foto.jpg" in ChatStart.texts(chat))

        // A tap opens the picture in the viewer, under the conversation's title; its close button leaves it.
        ChatStart.nodes(chat).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> "foto.jpg" in d } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The viewer's intent is taken from the chat activity's shadow and must carry the image
        // address under IMAGE_URL.
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(url, opened.getStringExtra(ImageViewerActivity.IMAGE_URL))
        // Robolectric does not launch a started intent by itself, so the viewer is built and set
        // up from it here.
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, opened).setup().get()
        ChatStart.frames(viewer) { "Assistenza Rallenex" in ChatStart.texts(viewer) }
        assertTrue(ChatStart.texts(viewer).toString(), "Assistenza Rallenex" in ChatStart.texts(viewer))
        // The first clickable node in the viewer is taken as its close button; tapping it must
        // leave the viewer finishing.
        ChatStart.nodes(viewer).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(viewer.isFinishing)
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
