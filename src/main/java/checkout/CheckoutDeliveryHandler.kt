/*
 * Handles delivery events whose target and host types depend on the mode. Mode 0 applies a saved
 * address, mode 1 shows a content modal, and any other mode passes the host string to a target
 * callback. Because target and host are typed Any, a mismatch between mode and arguments fails
 * only at the cast inside invoke.
 */
package checkout

import app.checkout4.CheckoutDeliveryAddressViewModel
import checkout.CheckoutFragmentViewModel as CheckoutViewModel
import app.ui.composables.UiEvents
import app.widget.WidgetListModal
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutDeliveryHandler(
    val mode: Int,
    val target: Any,
    val host: Any,
) : (Any?) -> Unit {
    /**
     * Note the argument order: target receives the view model and host the fragment, as the casts
     * in mode 1 expect.
     */
    constructor(fragment: CheckoutFragment, viewModel: CheckoutViewModel) : this(1, viewModel, fragment)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val saveAddress = arg as SaveAddress
                val viewModel = target as CheckoutDeliveryAddressViewModel
                val selected = viewModel.checkoutDeliveryAddress
                    ?.list
                    ?.find { it.id == saveAddress.id }
                // An id already in the loaded list is reported through notifyAddressDeleted. An
                // unknown id is instead kept as the pending saveAddress.
                if (selected != null) {
                    viewModel.notifyAddressDeleted(selected)
                } else {
                    viewModel.saveAddress = saveAddress
                }
                // In both cases, an address with an id becomes the selected delivery address, with
                // false as the second flag. A null id skips this step.
                saveAddress.id?.let { (host as CheckoutFragment).recapController?.selectDeliveryAddress(it, false) }
            }

            1 -> {
                val modal = arg as ModalWithContent
                (host as CheckoutFragment).hideLoading()
                UiEvents.postModal(
                    // Dismissing marks the Plus modal as shown for the next fetches; its button
                    // opens its link or subscribes.
                    WidgetListModal(modal, { (target as CheckoutViewModel).selmeNixEnabled = true }, ButtonClickHandler(target as CheckoutViewModel)),
                    "modal-with-content",
                )
            }

            else -> {
                val onInfo = target as (String) -> Unit
                onInfo.invoke(host as String)
            }
        }
    }
}
