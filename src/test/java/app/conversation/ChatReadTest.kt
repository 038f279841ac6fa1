/*
 * Checks that opening the chat for a user with a stored session token marks that user's
 * conversation as read on the server. The seed user's token is written to the chat kit's
 * preferences before the help page opens. The test then waits up to 3 seconds for the realtime
 * conversation:read record for appuser-1 and conv-1 in the backend log.
 */
package app.conversation

import android.content.Context
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The returning user's conversation (seed's conv-1, with the business's answer unread) is read once
 * the chat shows it: the server's realtime channel hears conversation:read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatReadTest {

    @Test
    fun shownConversationIsRead() {
        // commit writes synchronously, so the token is in place before the chat starts and signs
        // that user in.
        RuntimeEnvironment.getApplication().getSharedPreferences("lorlavex_user_chat-app-1", Context.MODE_PRIVATE)
            .edit().putString("session_token", "chat-token-501").commit()

        val chat = ChatStart.openChat(ChatStart.helpPage())
        val read = "FAYE /sdk/apps/chat-app-1/appusers/appuser-1 conversation:read conv-1"
        ChatStart.frames(chat, 3) { read in ChatStart.backendLog() }

        assertTrue(ChatStart.backendLog(), read in ChatStart.backendLog())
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
