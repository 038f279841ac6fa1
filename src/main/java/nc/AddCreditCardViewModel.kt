package nc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate as BaseNetworkViewModel
import app.bridge3.RecaptchaRunner
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import app.dynamictext.resourceApiCall
import app.stripe.StringStateViewModel
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import kotlinx.coroutines.launch
import app.logging.Logger
import com.stripe.android.view.CardMultilineWidget
import payment.CreditCardData

/**
 * Lets the user add a card: loads the card form, hands the Stripe key to stripeDataViewModel and
 * saves the card once Stripe returns a token.
 */
class AddCreditCardViewModel(
    internal val repository: CreditCardCreator,
    internal val creditCardResultHolder : CreditCardResultViewModel,
    private val stripeDataViewModel: StringStateViewModel,
    internal val baseViewModel: BaseNetworkViewModel,
    internal val stripeHandler: StripeTokenHandler,
    internal val analytics: UiEvents,
    internal val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RecaptchaRunner by baseViewModel, StripeCallbacks by stripeHandler {
    /**
     * Null when no form arguments were passed. A form is then fetched from the repository instead.
     */
    private val creditCardFormArgs = savedStateHandle.get<String>("creditCardFormArgs")?.let {
        CreditCardFormArgs.navType.parseValue(it)
    }
    val creditCardFormData = MutableLiveData<CreditCardForm>()
    val creditCardForm : MutableLiveData<CreditCardForm> = creditCardFormData
    /**
     * Saves the card typed into the Stripe form. Without complete card details nothing is saved
     * and the missing details are only logged.
     */
    fun addCard(cardForm: CardMultilineWidget) {
        val cardParams = cardForm.cardParams
        if (cardParams == null) {
            Logger.log("No CardParams from Stripe")
        } else {
            viewModelScope.launch {
                saveCreditCardSuspend(CreditCardData(cardParams))
            }
        }
    }

    init {
        // Saves the card once Stripe has returned a token
        stripeHandler.tokenCallback = {
            viewModelScope.launch {
                saveCreditCardSuspend(it)
            }
        }
        // A form passed in arguments is used as is, with no network request.
        if (creditCardFormArgs?.creditCardForm != null) {
            creditCardFormData.value = creditCardFormArgs.creditCardForm
            // postValue hands the publishable key to stripeDataViewModel so Stripe can start with
            // it.
            stripeDataViewModel.message.postValue(creditCardFormArgs.creditCardForm.stripeConfig.publishableKey)
        } else {
            viewModelScope.launch {
                // A null result skips the let block, so the form and the key stay unset.
                // The form comes from the payment-form endpoint of the card repository's API.
                execute(true) {
                    resourceApiCall { repository.repository.apiService.getPaymentForm() }
                }?.let {
                    creditCardFormData.value = it.form
                    stripeDataViewModel.message.postValue(it.form.stripeConfig.publishableKey)
                }
            }
        }
    }
}
