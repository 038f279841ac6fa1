// Stand-in for the Zendesk Faye websocket client (zendesk.faye, here named fayeclient; not served
// by any registry here): only the members called. It never connects, so no listener is ever
// told of a message.
package fayeclient

class FayeClient {
    fun unsubscribe(listener: FayeClientListener) {
        // Nothing is subscribed on a client that never connects.
    }
}
