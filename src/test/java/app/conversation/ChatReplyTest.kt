package app.conversation

import it.rallenex.rallenex.start.StartScreenTest
import java.net.HttpURLConnection
import java.net.URL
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
 * The business's answer from the start: with the chat open (from the help page), an answer the
 * business writes in the conversation reaches the app on the user's realtime channel and shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatReplyTest {

    @Test
    fun businessAnswerShowsWhileTheChatIsOpen() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        // Handshake, subscribe, then polls: the app follows its channel.
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }

        // The business answers (the stand-in's test-only call); the server pushes it on the user's channel.
        val answer = URL("http://127.0.0.1:${StartScreenTest.Backend.port}/_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/messages")
            .openConnection() as HttpURLConnection
        answer.requestMethod = "POST"
        answer.doOutput = true
        answer.outputStream.use { it.write("""{"text":"Il tuo ordine arriva oggi."}""".toByteArray()) }
        assertEquals(201, answer.responseCode)
        ChatStart.frames(chat) { "Il tuo ordine arriva oggi." in ChatStart.texts(chat) }

        assertTrue(ChatStart.texts(chat).toString(), "Il tuo ordine arriva oggi." in ChatStart.texts(chat))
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
