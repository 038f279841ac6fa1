package app.conversation

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A conversation longer than the server's first page (the seed's conv-1 with 50 more answers): the
 * chat shows its newest messages, and scrolling up to the oldest loads the earlier ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatEarlierMessagesTest {

    @Test
    fun scrollingUpLoadsEarlierMessages() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lorlavex_user_chat-app-1", Context.MODE_PRIVATE)
            .edit().putString("session_token", "chat-token-501").commit()
        repeat(50) { assertEquals(201, ChatStart.post("_test/chat/conversations/conv-1/messages", """{"text":"Risposta $it"}""")) }

        val chat = ChatStart.startChat(ChatStart.helpPage())
        ChatStart.frames(chat) { "Risposta 49" in ChatStart.texts(chat) }
        val earliest = "Il mio ordine S9001 è arrivato senza uova."
        val log = { ChatStart.nodes(chat).first { SemanticsActions.ScrollToIndex in it.config } }
        ChatStart.frames(chat, 5) {
            // Scrolls to the oldest message loaded (the log is laid out newest first).
            log().config[SemanticsActions.ScrollToIndex].action!!.invoke(chat.conversationViewModel().state.value.logs.size - 1)
            earliest in ChatStart.texts(chat)
        }

        assertTrue(ChatStart.backendLog(), "GET /v2/apps/chat-app-1/conversations/conv-1/messages?before=" in ChatStart.backendLog())
        assertTrue(ChatStart.texts(chat).toString(), earliest in ChatStart.texts(chat))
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
