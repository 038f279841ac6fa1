/*
 * Queues caller-built snackbar visuals unchanged on the second channel, the same one the
 * soft-update prompt uses.
 */
package app.navigation

import app.ui.kit.SnackbarVisuals
import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class ShowSnackBarItemCoroutine(private val viewModel: RooActivityViewModel,
                                         private val item: SnackbarVisuals) {

    suspend operator fun invoke() {
        viewModel.secondChannel.enqueue(item)
    }
}
