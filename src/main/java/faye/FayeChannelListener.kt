/*
 * Bridges Faye client callbacks to a suspended coroutine that waits for the message whose id
 * equals channel. Unsubscribe, error, disconnect, a matching message, an upload failure or a
 * decode exception each first remove this listener from client.fayeClient and then resume the
 * continuation. Subscribe, connect and publish callbacks do nothing.
 */
package faye

import fayeclient.FayeClientError
import fayeclient.FayeClientListener
import mapping.toResult
import org.json.JSONObject
import kotlin.coroutines.resumeWithException

class FayeChannelListener(
    val client: ApplicationComponent,
    val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
    val channel: String
) : FayeClientListener {
    override fun onSubscribed(channelName: String?) {}

    override fun onUnsubscribed(channelName: String?) {
        // Unsubscribing before resuming keeps later callbacks away from a continuation that is
        // already resumed, since resuming it twice throws.
        client.fayeClient.unsubscribe(this)
        continuation.resumeWithException(IllegalStateException("Faye client unsubscribed from channel"))
    }

    override fun onError(fayeClientError: FayeClientError) {
        client.fayeClient.unsubscribe(this)
        continuation.resumeWithException(IllegalStateException("Faye client listener error"))
    }

    override fun onConnected() {}

    override fun onPublish() {}

    override fun onDisconnected() {
        client.fayeClient.unsubscribe(this)
        continuation.resumeWithException(IllegalStateException("Faye disconnected from server"))
    }

    // Resumes with the matching message event, or fails on an upload error or a parse failure.
    override fun onMessage(channelName: String?, payload: String?) {
        // Only the first element of events is decoded; an empty array makes getJSONObject(0)
        // throw, and the catch turns that into a resumed exception.
        val events = JSONObject(payload).getJSONArray("events")
        try {
            events.getJSONObject(0).let {
                client.jsonCodec.decodeFromString(AvailabilityViewModel.serializer(), it.toString())
            }.let {
                // Event types other than MESSAGE and UPLOAD_FAILED fall through, and the listener
                // keeps waiting.
                when (it.type) {
                    HubUiState.MESSAGE.value -> {
                        val message = it.message
                        // A message for another id is ignored, e.g. id "b" while waiting for "a"
                        // leaves the continuation pending.
                        if (message?.id == channel) {
                            client.fayeClient.unsubscribe(this)
                            continuation.resumeWith(message.toResult())
                        }
                    }
                    HubUiState.UPLOAD_FAILED.value -> {
                        client.fayeClient.unsubscribe(this)
                        continuation.resumeWithException(UnsupportedOperationException("Failed to upload file"))
                    }
                }
            }
        } catch (e: Exception) {
            client.fayeClient.unsubscribe(this)
            continuation.resumeWithException(e)
        }
    }
}
