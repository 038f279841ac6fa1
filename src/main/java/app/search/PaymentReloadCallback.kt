package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import plus.changepayment.LoadDataTask
import plus.changepayment.PlusChangePaymentViewModel

/**
 * The change-payment screen's message observer (the compiled forwarding callback's PlusChangePaymentViewModel
 * kind, in its own class): each message reloads the payment data in the view model's scope.
 */
class PaymentReloadCallback(private val viewModel: PlusChangePaymentViewModel) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        viewModel.viewModelScope.launch { LoadDataTask(viewModel)() }
        return Unit
    }
}
