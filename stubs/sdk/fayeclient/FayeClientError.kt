// Stand-in for the error type of the Zendesk Faye websocket client (zendesk.faye, here named
// fayeclient; not served by any registry here).
package fayeclient

class FayeClientError(val message: String?, val throwable: Throwable? = null)
