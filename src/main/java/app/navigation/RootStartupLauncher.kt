/*
 * Collects unauthorized events without end, answering each with the reset-and-navigate callback.
 */
package app.navigation

import it.rallenex.rallenex.feature.root.RooActivityViewModel

class RootStartupLauncher(private val viewModel: RooActivityViewModel) {
    suspend fun run() {
        viewModel.unauthorizedViewModel.events.collect { it.decide(CallbackAdapter(viewModel, 0), false) }
    }
}
