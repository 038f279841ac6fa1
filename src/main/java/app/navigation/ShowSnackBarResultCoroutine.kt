/*
 * Shows the soft-update prompt as a long, dismissable snackbar on the second channel. It suspends
 * until enqueue reports how the snackbar closed, then acts only if the update button was pressed.
 */
package app.navigation

import app.ui.callbacks.CheckoutCallbackRouter
import app.ui.kit.SnackBarDuration
import app.ui.kit.SnackBarQueue
import app.ui.kit.SnackBarResult
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import softupdate.ShowSoftUpdatePrompt

internal class ShowSnackBarResultCoroutine(private val viewModel: RooActivityViewModel,
                                           private val snackBarData: ShowSoftUpdatePrompt,
                                           private val onAction: CheckoutCallbackRouter) {

    suspend operator fun invoke() {
        when (viewModel.secondChannel.enqueue(
                SnackBarQueue.Visuals(
                        message = snackBarData.description,
                        actionLabel = snackBarData.updateButton,
                        withDismissAction = true,
                        duration = SnackBarDuration.Long
                )
        )) {
            // Pressing the update button sends the update link to the router. A dismissal ends the
            // call with no further effect.
            SnackBarResult.ActionPerformed -> onAction(snackBarData.updateLink)
            SnackBarResult.Dismissed -> {}
        }
    }
}
