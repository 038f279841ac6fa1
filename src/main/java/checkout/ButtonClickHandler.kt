package checkout

import it.rallenex.rallenex.data.model.Button
import checkout.CheckoutFragmentViewModel as CheckoutViewModel

class ButtonClickHandler(private val viewModel: CheckoutViewModel) : Function2<() -> Unit, Button?, Unit> {

    override fun invoke(dismiss: () -> Unit, button: Button?) {
        // Dismissing comes before either branch, so a button without a usable link still closes
        // the dialog.
        dismiss()
        // A button with a link opens it; without one the confirm subscribes to Plus.
        val link = button?.link
        if (link != null) {
            viewModel.navigationHandler.navigateWithArgs(link)
        } else {
            viewModel.subscribe()
        }
    }
}
