/*
 * Checks that reply options posted by the business show in the chat. Tapping one must send its
 * payload and remove the options, while the chosen text stays as the user's message. The message
 * with two options is posted once the realtime channel is followed. The option is then found
 * through its text child, and the backend log is read for the reply record.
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The business asks with reply options: they show above the composer, and a tapped one is sent as
 * the user's answer with its payload (then the options go).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatQuickRepliesTest {

    @Test
    fun tappedReplyIsSent() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }
        val ask = """{"text":"Il problema è risolto?","actions":[{"type":"reply","text":"Sì","payload":"YES"},{"type":"reply","text":"No","payload":"NO"}]}"""
        assertEquals(201, ChatStart.post("_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/messages", ask))
        // "No" appears only as an option, so its text shows that the options have arrived.
        ChatStart.frames(chat) { "No" in ChatStart.texts(chat) }

        // The clickable option is the parent of its text node, so it is matched through its
        // children.
        ChatStart.nodes(chat).first { node ->
            SemanticsActions.OnClick in node.config && node.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Sì" } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the backend's record of the YES payload and the options leaving the
        // screen, since both checks below rely on them.
        ChatStart.frames(chat) { "CHAT reply YES" in ChatStart.backendLog() && "No" !in ChatStart.texts(chat) }

        assertTrue(ChatStart.backendLog(), "CHAT reply YES ${chat.conversationViewModel().shownConversationId()}" in ChatStart.backendLog())
        // "Sì" stays as the user's sent answer while "No" is gone, which tells the sent reply
        // apart from the options.
        assertTrue(ChatStart.texts(chat).toString(), "Sì" in ChatStart.texts(chat))
        assertFalse(ChatStart.texts(chat).toString(), "No" in ChatStart.texts(chat))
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
