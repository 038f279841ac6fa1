package faye

import app.conversation.Actions
import app.message.ActivityData
import app.message.ConversationEventType
import app.message.Message
import app.message.toMessage
import fayeclient.FayeClient
import fayeclient.FayeClientError
import fayeclient.FayeClientListener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.json.JSONObject
import rest.model.MessageDto

/**
 * The realtime side of the conversation server: messages the server pushes are handed to
 * [deliver]; [publish] waits (at most [timeoutMillis]) for the pushed copy of a message the REST
 * API named only by id; [sendActivity] tells the server, through [fayeClient], what the user does in a
 * conversation (typing start/stop); [listen] follows the user's channel and passes the messages that
 * arrive on it (the business's answers, decoded with [jsonCodec], and its typing) on as actions.
 */
class SunCoFayeClient(
    private val fayeClient: FayeClient? = null,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS,
    private val jsonCodec: Json = Json { ignoreUnknownKeys = true }
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val listening = AtomicBoolean(false)

    private val waiting = ConcurrentHashMap<String, CompletableDeferred<Message>>()

    @Volatile
    var isConnected: Boolean = false
        private set

    /** Opens the realtime channel; messages delivered before are kept for [publish] for [timeoutMillis]. */
    suspend fun connect() {
        isConnected = true
    }

    fun disconnect() {
        isConnected = false
    }

    /** Hands a message the server pushed to whoever waits for it. */
    fun deliver(message: Message) {
        val deferred = waiting.getOrPut(message.id) { CompletableDeferred() }
        deferred.complete(message)
        scope.launch {
            delay(timeoutMillis)
            waiting.remove(message.id, deferred)
        }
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

    /**
     * Publishes [activity] of the app user [appUserId] (signed in with [sessionToken]) in
     * [conversationId] on that user's channel of app [appId].
     */
    suspend fun sendActivity(appId: String, appUserId: String, sessionToken: String, conversationId: String, activity: WsActivityEventDto) {
        val client = checkNotNull(fayeClient) { "The realtime channel has no server" }
        val channel = channel(appId, appUserId)
        withContext(Dispatchers.IO) {
            client.connect()
            client.subscribe(channel, JSONObject().put("appUserId", appUserId).put("sessionToken", sessionToken))
            client.publish(
                channel,
                JSONObject().put("type", "activity").put("conversationId", conversationId)
                    .put("activity", JSONObject(Json.encodeToString(WsActivityEventDto.serializer(), activity)))
            )
        }
    }

    /**
     * Follows the channel of app user [appUserId] (signed in with [sessionToken]) of app [appId]:
     * each message that arrives goes to [deliver] and, as a received message, to [actions]. One
     * follow at a time; it ends when the server cannot be reached.
     */
    fun listen(appId: String, appUserId: String, sessionToken: String, actions: ActionDispatcher) {
        val client = fayeClient ?: return
        if (!listening.compareAndSet(false, true)) return
        val listener = MessageListener(ApplicationComponent(client, jsonCodec, actions))
        client.addListener(listener)
        scope.launch {
            try {
                client.connect()
                client.subscribe(channel(appId, appUserId), JSONObject().put("appUserId", appUserId).put("sessionToken", sessionToken))
                while (true) delay(client.poll())
            } catch (e: IOException) {
                // The server is gone or refused the user: the channel is followed again on the next sign-in.
            } finally {
                client.unsubscribe(listener)
                listening.set(false)
            }
        }
    }

    /** Hands the message and typing events of what arrives on the channel on; an event it cannot read is skipped. */
    private inner class MessageListener(private val component: ApplicationComponent) : FayeClientListener {
        override fun onMessage(channelName: String?, payload: String?) {
            val events = JSONObject(payload ?: return).optJSONArray("events") ?: return
            for (i in 0 until events.length()) {
                val event = events.getJSONObject(i)
                val conversationId = event.optJSONObject("conversation")?.optString("_id") ?: continue
                // Someone (the business) starts or stops typing in the conversation.
                if (event.optString("type") == "activity") {
                    val activity = runCatching {
                        component.jsonCodec.decodeFromString(WsActivityEventDto.serializer(), event.getJSONObject("activity").toString())
                    }.getOrNull() ?: continue
                    val type = when (activity.type) {
                        "typing:start" -> ConversationEventType.TYPING_START
                        "typing:stop" -> ConversationEventType.TYPING_STOP
                        else -> continue
                    }
                    runBlocking { component.actionDispatcher.execute(Actions.ActivityEventAction(ActivityData(type, conversationId, activity.data.name))) }
                    continue
                }
                if (event.optString("type") != "message") continue
                val message = runCatching {
                    component.jsonCodec.decodeFromString(MessageDto.serializer(), event.getJSONObject("message").toString())
                }.getOrNull() ?: continue
                deliver(message.toMessage())
                runBlocking { ProcessMessageEvent(component, conversationId, message).process() }
            }
        }

        override fun onConnected() {}

        override fun onDisconnected() {}

        override fun onSubscribed(channelName: String?) {}

        override fun onUnsubscribed(channelName: String?) {}

        override fun onPublish() {}

        override fun onError(fayeClientError: FayeClientError) {}
    }

    private fun channel(appId: String, appUserId: String) = "/sdk/apps/$appId/appusers/$appUserId"

    private companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
    }
}
