package app.hub

import app.screendata.logWithDefaults

/**
 * Any String, including an empty one, is forwarded to the handler unchanged.
 */
class StringReceiverRef(val viewModel: HubViewModel) : Function1<String, Unit> {
    // Hands the link over to the view model's navigation handler
    override fun invoke(str: String) {
        viewModel.navigationHandler.logWithDefaults(str)
    }
}
