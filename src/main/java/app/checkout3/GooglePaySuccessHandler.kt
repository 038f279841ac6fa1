/*
 * Turns Google Pay PaymentData into a card token through the view model's execute helper. Only
 * when a CreditCardToken comes back does it confirm checkout with that token in a new
 * viewModelScope coroutine; any other result does nothing.
 */
package app.checkout3

import androidx.lifecycle.viewModelScope
import payment.GooglePayCreditCard
import com.google.android.gms.wallet.PaymentData
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import kotlinx.coroutines.launch

class GooglePaySuccessHandler(
    private val viewModel: CheckoutBaseFragmentViewModel,
    private val paymentData: PaymentData
) {
    suspend fun run() {
        when (val card = viewModel.execute(true) {
            viewModel.paymentTokenRepository.createCard(GooglePayCreditCard(paymentData))
        }) {
            is CreditCardToken -> viewModel.viewModelScope.launch(
                block = { viewModel.confirmCheckout(card.token) }
            )
        }
    }
}
