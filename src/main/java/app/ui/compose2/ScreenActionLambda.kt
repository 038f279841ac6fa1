package app.ui.compose2

import G.O_2
import app.resource.Event
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment

/**
 * Dispatches on kind. Any kind other than 0 and 1 is treated as a JallaVoFragment action, so
 * a wrong kind fails at the cast.
 */
class ScreenActionLambda(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as O_2).g() > 2
            1 -> {
                val fragment = target as AddressVerificationFragment
                // Without a presenter the click does nothing.
                val m = fragment.presenter ?: return Unit
                val s = fragment.binding.verificationInput.text.toString()
                // Empty input is not sent. It posts the screen's required-field error, if the
                // screen data has one.
                if (s.isEmpty()) {
                    m.screenData.value?.errorRequiredField?.let {
                        m.verificationCodeState.setValue(Event(it))
                    }
                } else m.onSendClicked(s)
                Unit
            }
            else -> SaveNotesAction(target as JallaVoFragment)()
        }
    }
}
