package app.checkout3

import androidx.lifecycle.viewModelScope
import app.checkout.state.GooglePayError
import app.checkout.state.GooglePayResult
import app.checkout.state.GooglePaySuccess
import app.resource.Event
import kotlinx.coroutines.launch

/**
 * Acts once on a Google Pay sheet result that CheckoutBaseFragmentViewModel.googlePayCheckoutState
 * lets through (null lets nothing through): paid → the token is created and the checkout confirmed
 * (GooglePaySuccessHandler); failed → the view model's error path; cancelled → nothing.
 */
@Suppress("FunctionName")
internal fun FetchCheckoutSideEffect(viewModel: CheckoutBaseFragmentViewModel, event: Event<GooglePayResult>?): Unit? =
    event?.handleContent({ result ->
        when (result) {
            is GooglePaySuccess -> viewModel.viewModelScope.launch {
                GooglePaySuccessHandler(viewModel, result.paymentData).run()
            }
            is GooglePayError -> viewModel.onError(Exception(result.status?.statusMessage))
            else -> Unit
        }
    })
