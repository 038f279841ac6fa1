/*
 * Passes the internet flag to HubUiState and runs it synchronously.
 */
package app.navigation

import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class InitFailDisplayCoroutine(private val viewModel: RooActivityViewModel, private val hasInternet: Boolean) {

    operator fun invoke() {
        HubUiState(viewModel, hasInternet).invoke()
    }
}
