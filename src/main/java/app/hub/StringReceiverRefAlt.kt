package app.hub

import app.screendata.logWithDefaults

/**
 * Behaves exactly like StringReceiverRef: every link goes unchanged to the navigation handler.
 */
class StringReceiverRefAlt(val viewModel: HubViewModel) : Function1<String, Unit> {
    // Hands the link over to the view model's navigation handler
    override fun invoke(str: String) {
        viewModel.navigationHandler.logWithDefaults(str)
    }
}
