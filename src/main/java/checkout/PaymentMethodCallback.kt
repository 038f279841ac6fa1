/*
 * Handles two payment callbacks. Kind 0 logs the chosen tpay method's label and selects it. Any
 * other kind starts CheckoutPaymentCoroutine with the given button data.
 */
package checkout

import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import payment.ButtonHelpers
import checkout.payment.CheckoutPaymentViewModel
import app.checkout.CheckoutPaymentCoroutine
import app.logging.Logger
import kotlinx.coroutines.launch

class PaymentMethodCallback(
    private val paymentViewModel: CheckoutPaymentViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val viewModel = paymentViewModel

        when (kind) {
            0 -> {
                val paymentMethod = p1 as PaymentMethod
                Logger.log("Selected tpay payment method: " + paymentMethod.label)
                viewModel.selectPaymentMethod(paymentMethod)
            }

            else -> {
                val card = p1 as ButtonHelpers
                // The coroutine runs in the view model's scope, so it stops if the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    viewModel.CheckoutPaymentCoroutine(card)
                }
            }
        }
    }
}
