/*
 * Passes the received string and the view model to onCardSelectedJob, inside a new coroutine
 * launched on the view model's scope for each call.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import plus.changepayment.PlusChangePaymentViewModel
import payment.onCardSelectedJob

class PaymentStringAction(
    private val receiver: PlusChangePaymentViewModel
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.viewModelScope.launch {
            onCardSelectedJob(receiver, p0)
        }
    }
}
