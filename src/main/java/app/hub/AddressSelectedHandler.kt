package app.hub

import app.screendata.logWithDefaults

class AddressSelectedHandler(val viewModel: HubViewModel) : Function3<Int, String?, String?, Unit> {
    // Switches tab and reloads the hub when a hub URL is given, otherwise opens the fallback link
    override fun invoke(num: Int, str: String?, str2: String?) {
        val iIntValue = num
        // Choosing the tab that is already selected does nothing, even when links are supplied.
        if (iIntValue != viewModel.state.selectedTabIndex) {
            if (str != null && str.length != 0) {
                viewModel.updateJob?.cancel()
                // The new tab index is stored before loadHub runs, so the load starts with the
                // updated state.
                val newState = viewModel.state.copy(selectedTabIndex = iIntValue)
                viewModel.state = newState
                viewModel.loadHub(str, null)
            } else if (str2 != null && str2.length != 0) {
                viewModel.navigationHandler.logWithDefaults(str2)
            }
        }
    }
}
