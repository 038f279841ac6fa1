// Stand-in for the rendering of the Zendesk UI connection banner (package
// zendesk.ui.android.common.connectionbanner; not served by any registry here): its retry action
// and state, built through the nested Builder.
package zendesk.ui.android.common.connectionbanner

class ConnectionBannerRendering(builder: Builder) {
    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: ConnectionBannerState = builder.state

    class Builder {
        var onRetryClicked: () -> Unit = {}
        var state: ConnectionBannerState = ConnectionBannerState(ConnectionBannerState.ConnectionState.UNKNOWN, 0, 0, 0)
    }
}
