package app.conversation

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A picture the business sends shows in the chat as a picture (described by its file name), not as a link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatImageMessageTest {

    @Test
    fun businessPictureShowsAsAPicture() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }
        val sent = """{"type":"image","media_url":"https://cdn.example/chat/foto.jpg","media_type":"image/jpeg","media_size":2048}"""
        assertEquals(201, ChatStart.post("_test/chat/conversations/${chat.A().M()}/messages", sent))
        fun picture() = ChatStart.nodes(chat).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("foto.jpg") }
        ChatStart.frames(chat) { picture() }

        assertEquals(true, picture())
        assertFalse(ChatStart.texts(chat).toString(), "foto.jpg" in ChatStart.texts(chat))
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
