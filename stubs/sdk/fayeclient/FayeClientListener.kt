// Stand-in for the listener interface of the Zendesk Faye websocket client (zendesk.faye, here
// named fayeclient; not served by any registry here): only the members implemented or called.
package fayeclient

interface FayeClientListener {
    fun onConnected()

    fun onDisconnected()

    fun onSubscribed(channelName: String?)

    fun onUnsubscribed(channelName: String?)

    fun onPublish()

    fun onMessage(channelName: String?, payload: String?)

    fun onError(fayeClientError: FayeClientError)
}
