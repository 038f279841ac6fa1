/*
 * Queues a short snackbar on the first channel, with no action label and no dismiss action. The
 * CharSequence message is turned into a String, so only its text is kept.
 */
package app.navigation

import app.ui.kit.SnackBarDuration
import app.ui.kit.SnackBarQueue
import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class ShowSnackBarCoroutine(private val viewModel: RooActivityViewModel,
                                     private val message: CharSequence) {

    suspend operator fun invoke() {
        viewModel.firstChannel.enqueue(
                SnackBarQueue.Visuals(
                        message = message.toString(),
                        actionLabel = null,
                        withDismissAction = false,
                        duration = SnackBarDuration.Short
                )
        )
    }
}
