/*
 * Opens the credit card form for the add-form held in the view model's current state.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import plus.changepayment.PlusChangePaymentViewModel
import app.navigation2.AppRoute

class CreditCardEditAction(
    private val receiver: PlusChangePaymentViewModel
) : Function0<Unit> {
    override fun invoke() {
        val formModel: CreditCardForm? = receiver.state.value.addForm
        // When the current state has no add-form, the call does nothing.
        if (formModel != null) {
            receiver.navigationHandler.navigateToRoute(AppRoute.CreditCardFormRoute(formModel))
        }
    }
}
