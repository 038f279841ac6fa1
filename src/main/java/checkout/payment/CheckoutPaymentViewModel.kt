/*
 * Backs the checkout payment section: the UI observes its LiveData fields, and Stripe callbacks
 * (errors, tokens, setup-intent secret, error messages) are passed to the injected
 * StripeTokenHandler. On construction it gives that handler a token callback, which calls
 * CheckoutPaymentCoroutine with the card inside viewModelScope. Selecting a method posts a
 * PaymentMethodSelected event, posts its covid message if it has one, and logs its tracking. It
 * then writes the choice into the attached checkout view model and asks it to refresh.
 * onStateChanged rebuilds the section title from selectedPaymentMethod, and both that field and
 * checkout are set from outside.
 */
package checkout.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.EventTracker
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.checkout.state.PaymentMethodSelected
import app.checkout.state.ShowBillingAddressForm
import app.checkout3.SectionViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.payment.CreditCardCreator
import app.resource.Event
import checkout.CheckoutFragmentViewModel as CheckoutViewModel
import app.stripe.StringStateViewModel
import app.feature.country.AlertInfo
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.checkout.CheckoutPaymentCoroutine
import nc.StripeCallbacks
import nc.StripeTokenHandler

/**
 * View model for the checkout payment section.
 */
class CheckoutPaymentViewModel(
    val paymentRepository: CreditCardCreator,
    val settings: AddressNetworkRepository,
    val sessionState: StringStateViewModel,
    promiseStatus: StringStateViewModel,
    trackingService: EventTracker,
    networkStatusDelegate: NetworkStatusDelegate,
    val coordinator: StripeTokenHandler,
) : SectionViewModel(trackingService, networkStatusDelegate), StripeCallbacks {

    override fun onError(error: Exception) = coordinator.onError(error)

    /**
     * Title and subtitle depend on whether the section is expanded. If it is collapsed and the
     * selection has a title, that title and its subtitle are shown. If it is expanded, the method
     * title is shown and the subtitle becomes null. Nothing changes while selectedPaymentMethod is
     * null.
     */
    override fun onStateChanged() {
        this.selectedPaymentMethod?.let { selectedPaymentMethod ->
            val selection = selectedPaymentMethod.selection
            // If selection is null, or it has no title, the method's own title is used even when
            // collapsed.
            val title = selection?.title?.takeIf { !currentState().isExpanded }
                ?: selectedPaymentMethod.title
            uiState.value = currentState().copy(
                title = title.toAnnotatedText(),
                subtitle = selection?.subtitle?.takeIf { !currentState().isExpanded }
                    ?.let { buildAnnotatedString(it) }
            )
        }
    }
    /**
     * Read only by onStateChanged; it has no effect until a caller assigns it.
     */
    var selectedPaymentMethod: CheckoutPaymentMethod? = null
    /**
     * While null, selectPaymentMethod still posts its events and tracking but does not touch any
     * checkout state.
     */
    var checkout: CheckoutViewModel? = null

    /**
     * The property named promiseStatus below is filled from the constructor parameter of the same
     * name, so it holds that view model's message rather than the view model itself.
     */
    val sessionFlags = sessionState.message
    val promiseStatus = promiseStatus.message
    /**
     * Receives one Event for each call to selectPaymentMethod.
     */
    val paymentMethod = MutableLiveData<Event<PaymentMethodSelected>>()
    val paybackBoolean = MutableLiveData<Event<Boolean>>()
    val confirmCreditCard = MutableLiveData<Event<CreditCardForm>>()
    val paybackString = MutableLiveData<Event<String>>()
    val orderSummaryVisibility = MutableLiveData<Event<AlertInfo>>()
    val resetData = MutableLiveData<Event<Boolean>>()
    val repositoryLiveData = MutableLiveData<Event<ExtraPaymentMethodsData>>()
    val setDisplayDataLive = MutableLiveData<Event<List<DynamicStringComponent>>>()
    val switchDashboardState = MutableLiveData<String>()
    val abTestingSetUp = MutableLiveData<String>()
    val isPromise = MutableLiveData<String>()
    val promiseStatusLiveData = MutableLiveData<Text>()
    val optionBlock = MutableLiveData<Boolean>()
    val printToScreen = MutableLiveData<String>()
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()
    val isPresent = MutableLiveData<List<BillingAddress>>()
    val stripe = MutableLiveData<ShowBillingAddressForm>()
    val coordinatorRecompute = MutableLiveData<Event<Boolean>>()

    /**
     * Both Stripe LiveData properties are read through from the coordinator on each access, so
     * observers see the coordinator's own streams.
     */
    override val setupIntentSecret: LiveData<Event<String>>
        get() = coordinator.setupIntentSecret

    override val errorLiveData: LiveData<Event<String>>
        get() = coordinator.errorLiveData

    /**
     * A card token that Stripe hands to the coordinator is saved as a payment method of the
     * checkout (CheckoutPaymentCoroutine).
     */
    init {
        coordinator.tokenCallback = { card ->
            viewModelScope.launch { CheckoutPaymentCoroutine(card) }
        }
    }

    /**
     * Token results go straight to the coordinator, which invokes the tokenCallback set in init.
     */
    override fun onTokenReceived(message: String?, code: String?) =
        coordinator.onTokenReceived(message, code)

    /**
     * Steps run in a fixed order: post the event, post the covid message, log tracking, then
     * update checkout and refetch.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod.value = Event(
            PaymentMethodSelected(
                selectedPaymentMethod = paymentMethod.name,
                selectedCardId = paymentMethod.cardId,
                selectedExternalPaymentId = paymentMethod.externalPaymentId
            )
        )
        // Without a covid message nothing is posted, so observers keep the last value they
        // received.
        paymentMethod.covidMessage?.let {
            setDisplayDataLive.value = Event(it)
        }
        paymentMethod.tracking?.forEach {
            trackingService.logTracking(it)
        }
        // Three fields are copied across: name becomes paymentMethodId, cardId becomes
        // billingAddressId, and externalPaymentId becomes paymentMethodToken.
        checkout?.apply {
            paymentMethodId = paymentMethod.name
            billingAddressId = paymentMethod.cardId
            paymentMethodToken = paymentMethod.externalPaymentId
            // The payment intent of an earlier method is cleared on every selection, and the
            // payment, notes and recap steps are refreshed.
            paymentIntentSecret = null
            showStep(null)
            fetchCheckout(setOf("payment_method", "notes", "recap"))
        }
    }

    companion object {
        /**
         * Holds five method type keys in a Set, so duplicates collapse and membership checks use
         * contains.
         */
        val SUPPORTED_METHOD_TYPES = setOf(
            "google_pay",
            "stripe_credit_card",
            "tpay",
            "cash",
            "pos"
        )
    }
}
