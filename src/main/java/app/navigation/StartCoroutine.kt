/*
 * Suspends until the root view model's load finishes and does nothing more.
 */
package app.navigation

import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class StartCoroutine(private val viewModel: RooActivityViewModel) {

    suspend operator fun invoke() {
        viewModel.rootViewModel.load()
    }
}
