package checkout

import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import app.navigation2.AppRoute
import app.forgotpassword.CallbackAction
import app.resource.Event
import app.ui.alert.AlertInfo
import app.logging.Logger as Logger2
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
                fragmentRef.getNavigationHandler().navigate(AppRoute.ExtraPaymentMethodsRoute(result))
            }

            // UI actions are forwarded to the recap controller and ignored when it is null.
            1 -> {
                val action = p1 as UiAction
                fragmentRef.recapController?.register(action)
            }

            else -> {
                val paymentMethod = p1 as PaymentMethod
                val paymentViewModel = fragmentRef.getPaymentMethodViewModel()

                // Without a card id there is nothing to delete, so the request is only logged.
                if (paymentMethod.cardId == null) {
                    Logger2.warn("Card deletion requested but card id is null! $paymentMethod")
                } else {
                    val checkoutData = paymentViewModel.checkout
                    val confirmation = checkoutData?.deleteCardConfirmation
                    // Deletion always goes through a confirmation alert. If the checkout supplies
                    // no confirmation text, no alert is shown.
                    if (confirmation != null) {
                        val errorLiveData = paymentViewModel.paymentErrorLiveData
                        // The action carries the view model and this payment method, so the
                        // alert's callback acts on the chosen card.
                        val action = CallbackAction(1, paymentViewModel, paymentMethod)
                        val alertInfo = AlertInfo(
                            message = confirmation.message,
                            buttonPositive = confirmation.buttonConfirm,
                            buttonNegative = confirmation.buttonCancel,
                            callbackAction = action
                        )
                        // Posting to the error live data is what shows the alert.
                        errorLiveData.value = Event(alertInfo)
                    }
                }
            }
        }
    }
}
