package checkout

import it.rallenex.rallenex.data.model.Button
import app.compose.util.ModifierUtils
import app.screendata.DataConverters

class ButtonClickHandler(private val viewModel: CheckoutViewModel) : Function2<() -> Unit, Button?, Unit> {

    override fun invoke(dismiss: () -> Unit, button: Button?) {
        // Dismissing comes before either branch, so a button without a usable link still closes
        // the dialog.
        dismiss()
        // A null button, a null link or a link that fails to parse all fall through to subscribe.
        if (button?.link?.let { ModifierUtils.parseLink(it) as String? } != null) {
            DataConverters.logWithDefaults(viewModel.sessionManager, button!!.link)
        } else {
            viewModel.subscribe()
        }
    }
}
