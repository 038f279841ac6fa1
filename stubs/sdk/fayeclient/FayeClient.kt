// Stand-in for the Zendesk Faye websocket client (zendesk.faye, here named fayeclient; not served
// by any registry here): only the members called. It speaks Faye's Bayeux messages to the server at
// [url] as Faye's long-polling transport does (a JSON array POSTed, the replies and the messages
// for this client in the answer), over the app's OkHttp client: handshake once, subscribe to a
// channel, publish on it, and poll() (/meta/connect) hands what arrived to the listeners. Calls
// block; a transport failure or a refused message throws IOException.
package fayeclient

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class FayeClient(private val url: String = "", private val httpClient: OkHttpClient = OkHttpClient()) {

    @Volatile
    private var clientId: String? = null

    private val subscribed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val listeners = CopyOnWriteArrayList<FayeClientListener>()

    fun addListener(listener: FayeClientListener) {
        listeners += listener
    }

    fun unsubscribe(listener: FayeClientListener) {
        listeners -= listener
    }

    /** Handshakes with the server unless already done. */
    @Synchronized
    fun connect() {
        if (clientId != null) return
        val reply = send(
            JSONObject().put("channel", "/meta/handshake").put("version", "1.0")
                .put("supportedConnectionTypes", JSONArray().put("long-polling"))
        ).getJSONObject(0)
        clientId = reply.getString("clientId")
    }

    /** Subscribes to [channel] once, with [ext] (the credentials the server asks for). */
    @Synchronized
    fun subscribe(channel: String, ext: JSONObject) {
        if (channel in subscribed) return
        send(meta("/meta/subscribe").put("subscription", channel).put("ext", ext))
        subscribed += channel
    }

    fun publish(channel: String, data: JSONObject) {
        send(JSONObject().put("channel", channel).put("clientId", clientId).put("data", data))
    }

    /**
     * Asks the server for what arrived on the subscribed channels and hands each message's data to
     * the listeners; returns how long the server asks to wait before the next poll (ms).
     */
    fun poll(): Long {
        val replies = send(meta("/meta/connect").put("connectionType", "long-polling"))
        for (i in 1 until replies.length()) {
            val message = replies.getJSONObject(i)
            listeners.forEach { it.onMessage(message.optString("channel"), message.optJSONObject("data")?.toString()) }
        }
        return replies.getJSONObject(0).optJSONObject("advice")?.optLong("interval") ?: 0L
    }

    private fun meta(channel: String) = JSONObject().put("channel", channel).put("clientId", clientId)

    /** Sends [message]; the answer starts with the server's reply to it. Throws when refused. */
    private fun send(message: JSONObject): JSONArray {
        val request = Request.Builder().url(url)
            .post(JSONArray().put(message).toString().toRequestBody("application/json".toMediaType())).build()
        val replies = httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Faye server answered ${response.code}")
            JSONArray(response.body!!.string())
        }
        val reply = replies.getJSONObject(0)
        if (!reply.optBoolean("successful")) {
            throw IOException("Faye server refused ${message.getString("channel")}: ${reply.optString("error")}")
        }
        return replies
    }
}
