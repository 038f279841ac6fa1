package app.conversation

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.R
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
 * The support chat from the start: the help page's chat button opens the conversation screen on
 * the app's chat kit, which talks to the backend stand-in's conversation server; a typed message
 * is sent there and shows in the log; the server's realtime channel hears that the user started typing
 * and, once sent, stopped. The composer's hint sits off its field's border.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatFromHelpPageTest {

    @Test
    fun helpPageChatButtonOpensTheConversationAndSendsAMessage() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        // The composer's hint sits inside its field, off the border (the text's start padding, 12dp).
        val field = ChatStart.nodes(chat).first { it.config.getOrNull(SemanticsProperties.TestTag) == "ComposerFieldTestTag" }
        val hint = ChatStart.nodes(chat).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == chat.getString(R.string.zma_message_composer_edittext_hint_text) } }
        assertTrue(hint.boundsInRoot.left - field.boundsInRoot.left >= 12 * chat.resources.displayMetrics.density)

        ChatStart.type(chat, "Dov'è il mio ordine?")
        val typing = Regex("FAYE /sdk/apps/chat-app-1/appusers/\\S+ typing:(start|stop) conv-")
        ChatStart.frames(chat, 3) { "typing:start" in ChatStart.backendLog() }
        ChatStart.send(chat)
        val sent = Regex("POST /v2/apps/chat-app-1/conversations/[^/]+/messages -> 201")
        ChatStart.frames(chat) { sent.containsMatchIn(ChatStart.backendLog()) && "Dov'è il mio ordine?" in ChatStart.texts(chat) }

        assertTrue(ChatStart.backendLog(), sent.containsMatchIn(ChatStart.backendLog()))
        assertTrue(ChatStart.texts(chat).toString(), "Dov'è il mio ordine?" in ChatStart.texts(chat))
        // The composer told the server (its realtime channel) that the user typed, and stopped once sent.
        ChatStart.frames(chat, 3) { "typing:stop" in ChatStart.backendLog() }
        assertEquals(ChatStart.backendLog(), listOf("start", "stop"), typing.findAll(ChatStart.backendLog()).map { it.groupValues[1] }.toList())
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
