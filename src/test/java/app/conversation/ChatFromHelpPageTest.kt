package app.conversation

import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The support chat from the start: the help page's chat button opens the conversation screen on
 * the app's chat kit, which talks to the backend stand-in's conversation server; a typed message
 * is sent there and shows in the log.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatFromHelpPageTest {

    @Test
    fun helpPageChatButtonOpensTheConversationAndSendsAMessage() {
        val chat = ChatStart.openChat(ChatStart.helpPage())

        ChatStart.type(chat, "Dov'è il mio ordine?")
        ChatStart.send(chat)
        val sent = Regex("POST /v2/apps/chat-app-1/conversations/[^/]+/messages -> 201")
        ChatStart.frames(chat) { sent.containsMatchIn(ChatStart.backendLog()) && "Dov'è il mio ordine?" in ChatStart.texts(chat) }

        assertTrue(ChatStart.backendLog(), sent.containsMatchIn(ChatStart.backendLog()))
        assertTrue(ChatStart.texts(chat).toString(), "Dov'è il mio ordine?" in ChatStart.texts(chat))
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
