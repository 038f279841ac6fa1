/*
 * Each call posts a navigate-back event to the change-payment view model, without checking its
 * state.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import plus.changepayment.PaymentAction
import plus.changepayment.PlusChangePaymentViewModel

class PaymentEventAction(
    private val receiver: PlusChangePaymentViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.addEvent(PaymentAction.NavigateBack.INSTANCE)
    }
}
