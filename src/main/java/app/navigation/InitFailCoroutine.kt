/*
 * Checks internet access on the calling dispatcher, then switches to the main dispatcher to show
 * the failure UI with that result.
 */
package app.navigation

import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.withContext

internal class InitFailCoroutine(private val viewModel: RooActivityViewModel) {

    suspend operator fun invoke() {
        val hasInternet: Boolean = viewModel.network.hasInternetAccess()
        withContext(viewModel.mainDispatcher) {
            InitFailDisplayCoroutine(viewModel, hasInternet).invoke()
        }
    }
}
