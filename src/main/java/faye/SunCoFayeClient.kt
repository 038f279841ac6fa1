package faye

import app.message.Message
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

/**
 * The realtime side of the conversation server: messages the server pushes are handed to
 * [deliver]; [publish] waits (at most [timeoutMillis]) for the pushed copy of a message the REST
 * API named only by id.
 */
class SunCoFayeClient(private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS) {

    private val waiting = ConcurrentHashMap<String, CompletableDeferred<Message>>()

    @Volatile
    var isConnected: Boolean = false
        private set

    /** Opens the realtime channel; messages delivered before are kept for [publish]. */
    suspend fun connect() {
        isConnected = true
    }

    fun disconnect() {
        isConnected = false
    }

    /** Hands a message the server pushed to whoever waits for it. */
    fun deliver(message: Message) {
        waiting.getOrPut(message.id) { CompletableDeferred() }.complete(message)
    }

    /**
     * The pushed copy of message [messageId]. Throws when the channel is not connected or the
     * message does not arrive in time.
     */
    suspend fun publish(messageId: String): Message {
        check(isConnected) { "The realtime channel is not connected" }
        val deferred = waiting.getOrPut(messageId) { CompletableDeferred() }
        return try {
            withTimeout(timeoutMillis) { deferred.await() }
        } finally {
            waiting.remove(messageId)
        }
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
    }
}
