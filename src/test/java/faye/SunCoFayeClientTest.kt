/*
 * Checks SunCoFayeClient's publish. After connect(), publish waits for a delivered message with
 * the same id and returns it. If the client has not connected, publish throws
 * IllegalStateException. If no matching message arrives within the timeout, publish throws
 * TimeoutCancellationException.
 */
package faye

import app.message.Author
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import java.time.LocalDateTime
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class SunCoFayeClientTest {

    private fun message(id: String) = Message(
        id = id,
        author = Author(userId = "appuser-1"),
        status = MessageStatus.Sent(0),
        created = LocalDateTime.of(2026, 1, 1, 10, 0),
        content = MessageContent.TextContent("hello")
    )

    @Test
    fun publishHandsBackThePushedCopyOfTheMessage() = runBlocking {
        // The 5-second timeout only bounds the test if a matching delivery never arrives.
        val client = SunCoFayeClient(timeoutMillis = 5_000)
        client.connect()
        // publish runs in its own coroutine, and yield() lets it start waiting before any message
        // is delivered.
        val published = async { client.publish("msg-1") }
        yield()
        // A message with a different id is ignored, so the wait continues until msg-1 arrives.
        client.deliver(message("msg-2"))
        client.deliver(message("msg-1"))
        assertEquals("msg-1", published.await().id)
    }

    @Test(expected = IllegalStateException::class)
    fun publishBeforeConnectingFails() = runBlocking<Unit> {
        SunCoFayeClient().publish("msg-1")
    }

    /**
     * With a 50 ms timeout and no delivery, the wait is cancelled.
     */
    @Test(expected = TimeoutCancellationException::class)
    fun publishGivesUpWhenTheMessageNeverArrives() = runBlocking<Unit> {
        val client = SunCoFayeClient(timeoutMillis = 50)
        client.connect()
        client.publish("msg-1")
    }
}
