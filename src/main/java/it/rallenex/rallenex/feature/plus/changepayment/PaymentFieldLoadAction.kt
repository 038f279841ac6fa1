/*
 * Runs confirmClickedTask with the view model and the card selected in its current state, inside a
 * coroutine launched on the view model's scope.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import plus.changepayment.PlusChangePaymentViewModel
import payment.confirmClickedTask

class PaymentFieldLoadAction(
    private val receiver: PlusChangePaymentViewModel
) : Function0<Unit> {
    override fun invoke() {
        val selectedCard: String? = receiver.state.value.selectedCard
        // When no card is selected, no coroutine is launched.
        if (selectedCard != null) {
            receiver.viewModelScope.launch {
                confirmClickedTask(receiver, selectedCard)
            }
        }
    }
}
