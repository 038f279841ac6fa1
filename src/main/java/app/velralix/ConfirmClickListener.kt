/*
 * Handles the positive button of the picking confirmation dialog. It dismisses the dialog first.
 * Then, if the fragment has a view model with args, it starts PickingCompletedLoader in the view
 * model's scope, using the order id, pick-up token and code from those args.
 */
package app.velralix

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment
import kotlinx.coroutines.launch

internal class ConfirmClickListener(
    private val fragment: PickingConfirmFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        i: Int,
    ) {
        di.dismiss()
        // With no view model, or with null args, the click only dismisses the dialog.
        fragment.viewModel?.let { confirmViewModel ->
            val args = confirmViewModel.args
            if (args != null) {
                val orderId = args.orderId
                val pickUpToken = args.pickUpToken
                val code = args.code
                confirmViewModel.viewModelScope.launch {
                    PickingCompletedLoader(
                        confirmViewModel,
                        orderId,
                        pickUpToken,
                        code
                    ).load()
                }
            }
        }
    }

}
