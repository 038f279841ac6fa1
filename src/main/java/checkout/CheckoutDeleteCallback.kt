/*
 * Routes one of three checkout callbacks, chosen by kind, to the fragment. Kind 0 opens the
 * extra-payment-methods route with the given data. Kind 1 hands a UI action to the recap
 * controller, if there is one. Any other kind treats the argument as a card to delete, but only
 * after the user confirms in an alert.
 */
package checkout

import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import app.navigation2.AppRoute
import app.checkout.deleteCard
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resource.Event
import app.feature.country.AlertInfo
import app.logging.Logger
import app.architecture.UiAction

class CheckoutDeleteCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val result = p1 as ExtraPaymentMethodsData
                fragmentRef.navigationHandler.navigateToRoute(AppRoute.ExtraPaymentMethodsRoute(result))
            }

            1 -> {
                val action = p1 as UiAction
                fragmentRef.recapController?.register(action)
            }

            else -> {
                val paymentMethod = p1 as PaymentMethod
                val paymentViewModel = fragmentRef.paymentMethodViewModel

                // A card without an id cannot be deleted, so the request is only logged and ends
                // here.
                if (paymentMethod.cardId == null) {
                    Logger.log("Card deletion requested but card id is null! $paymentMethod")
                } else {
                    // The confirmation texts come from the currently selected payment method, not
                    // from the method passed in.
                    val checkoutData = paymentViewModel.selectedPaymentMethod
                    val confirmation = checkoutData?.deleteCardConfirmation
                    // Without confirmation texts no alert is posted, so the card is not deleted.
                    if (confirmation != null) {
                        val errorLiveData = paymentViewModel.orderSummaryVisibility
                        // The delete runs in the payment view model's scope, so it is cancelled if
                        // that view model is cleared. The trailing Unit makes the lambda return
                        // Unit instead of the launched Job.
                        val action = { paymentViewModel.viewModelScope.launch { paymentViewModel.deleteCard(paymentMethod) }; Unit }
                        val alertInfo = AlertInfo(
                            // The section's alert labels its cancel button with the title.
                            title = confirmation.buttonCancel,
                            message = confirmation.message,
                            buttonLabel = confirmation.buttonConfirm,
                            action = action
                        )
                        // The alert reaches the screen only through this live data; the delete
                        // starts only when its confirm button runs the action.
                        errorLiveData.value = Event(alertInfo)
                    }
                }
            }
        }
    }
}
