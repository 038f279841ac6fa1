// Stand-in for the state of the Zendesk UI connection banner (package
// zendesk.ui.android.common.connectionbanner; not served by any registry here): the connection it
// shows and its colors.
package zendesk.ui.android.common.connectionbanner

class ConnectionBannerState(
    val connectionState: ConnectionState,
    val b: Int,
    val c: Int,
    val d: Int
) {
    /** Which connection the banner shows. */
    enum class ConnectionState {
        UNKNOWN,
        DISCONNECTED,
        CONNECTED,
        CONNECTING
    }
}
