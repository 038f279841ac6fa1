package app.velralix

import android.app.AlertDialog
import app.dynamictext.toPlainString
import app.dynamictext.toSpannable
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment

/**
 * The picking confirmation's button: when the button carries a modal, it asks first (the modal's
 * message, confirm and cancel labels); confirming sends the picking confirmation
 * (ConfirmClickListener), cancelling only closes the dialog. Without a view model, button or modal
 * nothing is shown.
 */
internal class PickingConfirmDialog(private val fragment: PickingConfirmFragment) : () -> Unit {
    override fun invoke() {
        val modal = fragment.viewModel?.button?.value?.modal ?: return
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(modal.message.toSpannable(fragment.context))
            .setPositiveButton(modal.buttonText.toPlainString(), ConfirmClickListener(fragment))
            .setNegativeButton(modal.buttonTextCancel?.toPlainString(), DismissClickListener())
            .create()
            .show()
    }
}
