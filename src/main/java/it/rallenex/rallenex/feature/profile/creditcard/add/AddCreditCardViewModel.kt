/*
 * Backs the add-credit-card screen. At creation it takes a ready CreditCardForm from the
 * navigation arguments or, failing that, loads one through initCreditCardForm, and exposes it as
 * form. Request execution is delegated to baseDelegate and Stripe listener calls to formDelegate,
 * whose callback points back at this view model.
 */
package it.rallenex.rallenex.feature.profile.creditcard.add

import card.CardRepository
import card.CardRepositoryImpl
import stripe.StripeDataViewModel
import navigation.NavigationHandler
import payment.PaymentHandler
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cardform.FormDelegate
import cardform.StripeCallback
import cardform.StripeHandler
import cardform.StripeListener
import cardform.initCreditCardForm
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import kotlinx.coroutines.launch
import delegates.RequestDelegate
import delegates.RequestExecutor
import common.ApiResult

class AddCreditCardViewModel(
    cardRepository: CardRepositoryImpl,
    private val stripeHandler: StripeHandler,
    private val stripeDataViewModel: StripeDataViewModel,
    private val baseDelegate: RequestDelegate,
    private val formDelegate: FormDelegate,
    private val paymentHandler: PaymentHandler,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    RequestExecutor by baseDelegate,
    StripeListener by formDelegate {
    private val cardRepository: CardRepository = cardRepository

    // ── UI State ──────────────────────────────────────────────────

    private val _form = MutableLiveData<CreditCardForm?>()
    val form: LiveData<CreditCardForm?> = _form

    init {
        val args =
            savedStateHandle
                .get<String>("creditCardFormArgs")
                ?.let { CreditCardFormArgs.navType.parseValue(it) }
        // Installed before either branch, so Stripe events reaching formDelegate reach this view
        // model however the form was obtained.
        formDelegate.callback = StripeCallback(this)

        // When args or its form is null, the run branch loads the form asynchronously. Otherwise
        // the passed form is shown at once.
        args?.form?.let { f ->
            _form.value = f
            // In this path the Stripe publishable key comes from the passed form's stripeConfig.
            stripeDataViewModel.setPublishableKey(f.stripeConfig.publishableKey)
        } ?: run {
            viewModelScope.launch {
                initCreditCardForm(this@AddCreditCardViewModel)
            }
        }
    }

    /**
     * Always passes false as the second flag to baseDelegate.requestResult, so callers choose only
     * showLoading.
     */
    suspend fun <T> requestResult(
        showLoading: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>,
    ): ApiResult<ApiResponse<T>> = baseDelegate.requestResult(showLoading, false, block)
}
