package extrapayments

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import it.rallenex.rallenex.data.model.checkout.PaymentMethod

/**
 * The external payment method chosen on the extra payment methods screen, for the checkout that
 * opened it: one for the app (AppComponent), since the screen and the checkout each have view
 * models of their own.
 */
class ExtraPaymentMethodsRepository {

    /** The chosen method, taken once by the checkout's payment section. */
    val selectedMethod = MutableLiveData<Event<PaymentMethod>>()

    fun selectMethod(paymentMethod: PaymentMethod) {
        selectedMethod.value = Event(paymentMethod)
    }
}
