package app.conversation

import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The composer's draft, from the start: text typed in the chat and left unsent is there again when
 * the chat is opened again from the help page; once sent, the composer opens empty.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatDraftTest {

    @Test
    fun unsentTextIsKeptUntilSent() {
        val help = ChatStart.helpPage()
        val first = ChatStart.openChat(help)
        ChatStart.type(first, "Vorrei cambiare l'indirizzo")
        ChatStart.frames(first, 1)
        first.finish()

        val second = ChatStart.openChat(help)
        ChatStart.frames(second, 2) { ChatStart.composerText(second) == "Vorrei cambiare l'indirizzo" }
        assertEquals("Vorrei cambiare l'indirizzo", ChatStart.composerText(second))

        ChatStart.send(second)
        ChatStart.frames(second) { "Vorrei cambiare l'indirizzo" in ChatStart.texts(second) }
        second.finish()
        val third = ChatStart.openChat(help)
        ChatStart.frames(third, 1)
        assertEquals("", ChatStart.composerText(third).orEmpty())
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
