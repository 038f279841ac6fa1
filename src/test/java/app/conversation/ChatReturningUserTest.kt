package app.conversation

import android.content.Context
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A start of the app after an earlier chat: the chat's user kept from then (the session token of
 * the seed's app user appuser-1 in the kit's preferences) is signed in again, and the chat shows
 * that user's conversation with its history instead of a new one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatReturningUserTest {

    @Test
    fun earlierConversationShowsAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lorlavex_user_chat-app-1", Context.MODE_PRIVATE)
            .edit().putString("session_token", "chat-token-501").commit()

        val chat = ChatStart.openChat(ChatStart.helpPage())
        val earlier = "Ci dispiace! Puoi aprire un reclamo dalla pagina dell'ordine."
        ChatStart.frames(chat, 3) { earlier in ChatStart.texts(chat) }

        assertTrue(ChatStart.texts(chat).toString(), earlier in ChatStart.texts(chat))
        assertFalse(ChatStart.backendLog(), "POST /v2/apps/chat-app-1/conversations" in ChatStart.backendLog())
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
