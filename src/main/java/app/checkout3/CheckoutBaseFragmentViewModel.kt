/*
 * Holds the shared state and flow of a checkout screen: it loads checkout data, fills the LiveData
 * the screen observes, and starts either a Google Pay request or a direct confirmation.
 * getCheckout runs at most one load at a time through checkoutJob. A successful load may first ask
 * Google Pay whether it is ready, through GooglePayReadyListener; otherwise it goes to
 * applyCheckout. A failed load goes to handleCheckoutError, which either navigates, emits a
 * payment-intent secret or emits an error message. Subclasses supply the checkout, its id, the
 * fetch and the readiness checks.
 */
package app.checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.checkout.state.CheckoutInfo
import app.checkout.state.ShowLabels
import app.dynamictext.toErrorResponse
import app.dynamictext.toPlainString
import app.logging.Logger
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Resource
import app.resource.Success
import app.storage.StorageViewModel
import app.stripe.StripeProvider
import extensions.isTrue
import analytics.EventTracker
import checkout.GooglePayRequestFactory
import selmenix.SelmeNixStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNixInput
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import app.checkout.state.GooglePayError
import it.rallenex.rallenex.data.source.network.response.TrackingResponse

/**
 * RecaptchaRunner is delegated to networkStatusDelegate, and EventSource is delegated to
 * widgetActionDelegate, which register and unregister below also forward to.
 */
abstract class CheckoutBaseFragmentViewModel(
    val navigationHandler: AppNavigator,
    val paymentTokenRepository: CreditCardCreator,
    val googlePayPaymentsClient: PaymentsClient,
    val stripeFactory: StripeProvider,
    val googlePayRequestBuilder: GooglePayRequestFactory,
    val selmeNixHelper: SelmeNixStore,
    val storageViewModel: StorageViewModel,
    val trackingService: EventTracker,
    val screenViewModelDelegate: ScreenViewModelDelegate,
    googlePayCheckoutViewModel: SelmeNixViewModel,
    val networkStatusDelegate: NetworkStatusDelegate,
    val widgetActionDelegate: WidgetActionDelegate,
) : ViewModel(),
    ErrorCallback, RecaptchaRunner by networkStatusDelegate,
    EventSource by widgetActionDelegate {

    /**
     * startGooglePay reads this, and emits no payment request while it is null.
     */
    abstract val currentCheckout: CheckoutInfo?
    abstract val checkoutLiveData: LiveData<Event<Boolean>>
    /**
     * Sent to the SelmeNix store whenever a card is registered or updated.
     */
    abstract val checkoutId: String

    /**
     * A null return makes getCheckout stop without changing any state or showing an error.
     */
    abstract suspend fun fetchCheckoutData(ids: Set<String>): Resource<ApiResponse<CheckoutInfo>>?
    abstract fun isCheckoutReady(): Boolean
    abstract fun isGooglePayAvailable(): Boolean
    /**
     * getCheckout only asks this while readyToPayChecked is still null.
     */
    abstract fun needsPaymentSetup(checkout: CheckoutInfo): Boolean
    abstract suspend fun submitPayment(token: String?): Any?

    val showLabels: MutableLiveData<ShowLabels?> = MutableLiveData()
    val summaryText: MutableLiveData<String?> = MutableLiveData()
    val checkoutRecap: MutableLiveData<CheckoutRecap?> = MutableLiveData()
    val dynamicStrings: MutableLiveData<List<DynamicStringComponent?>?> = MutableLiveData()
    val headerText: MutableLiveData<String?> = MutableLiveData()
    val pickupEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val warnings: MutableLiveData<List<String?>> = MutableLiveData()

    val errorEvents: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Carries the client secret taken from an error response in handleCheckoutError.
     */
    val paymentIntentEvents: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Carries the request that startGooglePay builds from the current checkout's amount and
     * subtitle.
     */
    val paymentRequestEvents: MutableLiveData<Event<PaymentDataRequest>> = MutableLiveData()

    /**
     * getCheckout replaces this on every call and nothing here resets it to null, so after the
     * first load it stays non-null for the mapping below.
     */
    var checkoutJob: Job? = null
    var paymentIntentSecret: String? = null
    /**
     * Null means Google Pay readiness has not been recorded yet; this class reads it but never
     * sets it.
     */
    var readyToPayChecked: Boolean? = null
    var selmeNixChecked: Boolean? = null

    /**
     * Maps each fidelity result to a side effect. If a checkout job exists, the input is passed
     * only when selmeNixChecked is set. Otherwise, if selmeNixChecked is set, the input is passed
     * only when its data is a GooglePayError. Example: with no job, selmeNixChecked = true and
     * non-error data, the side effect gets a null input. With neither set, the result is null.
     */
    val googlePayCheckoutState: LiveData<Unit?> =
        googlePayCheckoutViewModel.fidelityResult.map { input ->
            when {
                checkoutJob != null -> FetchCheckoutSideEffect(
                    this,
                    if (selmeNixChecked != null) input else null
                )
                selmeNixChecked != null -> FetchCheckoutSideEffect(
                    this,
                    if (input?.data is GooglePayError) input else null
                )
                else -> null
            }
        }

    /**
     * A missing card input, a null value or an empty number means there is nothing to send, so it
     * returns true and the checkout can go on.
     */
    suspend fun handleSelmeNix(): Boolean {
        val card = selmeNixHelper.getCardInput() ?: return true
        val cardNumber = card.value ?: return true
        if (cardNumber.length == 0) return true

        // A card whose status is VALID is updated, and any other status registers it, both under
        // the current checkoutId.
        return when (val result = fetchApi<TrackingResponse>(true) {
            if (card.status == SelmeNixInput.Status.VALID) {
                selmeNixHelper.updateCard(checkoutId, cardNumber)
            } else {
                selmeNixHelper.registerCard(checkoutId, cardNumber)
            }
        }) {
            is Success -> {
                // On success, each returned tracking entry is logged before returning true.
                result.data.data.tracking?.forEach { tracking ->
                    trackingService.logTracking(tracking)
                }
                true
            }
            is ErrorResource -> {
                // Only an error result returns false, after the store is told of it; any other
                // resource state counts as success.
                selmeNixHelper.reportError(result.error)
                false
            }
            else -> true
        }
    }

    /**
     * A missing header title or title becomes an empty string, so the labels are never null once
     * data arrives.
     */
    open fun applyCheckout(data: CheckoutInfo) {
        showLabels.value = ShowLabels(
            title = data.header.title?.toPlainString() ?: "",
            confirmButton = data.title.orEmpty()
        )
        checkoutRecap.value = data.recap
        dynamicStrings.value = data.components
        headerText.value = data.message
        pickupEnabled.value = data.isEnabled
        warnings.value = data.disclaimerNotes
    }

    fun startGooglePay() {
        // Nothing is emitted when the subclass reports the checkout as not ready.
        if (!isCheckoutReady()) {
            Logger.log("Checkout is not ready. Aborting!")
            return
        }

        // When Google Pay is unavailable, it confirms with a null token instead of asking for a
        // payment request.
        if (isGooglePayAvailable()) {
            currentCheckout?.let { checkout ->
                paymentRequestEvents.value = Event(
                    googlePayRequestBuilder.createPaymentRequest(
                        amount = checkout.amount,
                        currency = checkout.subtitle,
                        stripeFactory = stripeFactory
                    )
                )
            }
        } else {
            viewModelScope.launch { confirmCheckout(null) }
        }
    }

    fun getCheckout(itemIds: Set<String>) {
        val handle = viewModelScope.launch {
            val request = fetchCheckoutData(itemIds) ?: return@launch

            // The request has already been made by fetchCheckoutData, and fetchApi only wraps it
            // with the loading indicator.
            when (val result = fetchApi(true) { request }) {
                is Success -> {
                    val checkout = result.data.data
                    // When a readiness check is needed, the isReadyToPay call is made and the
                    // coroutine returns; the listener receives the checkout, and applyCheckout is
                    // not called here.
                    if (readyToPayChecked == null && needsPaymentSetup(checkout)) {
                        googlePayPaymentsClient.isReadyToPay(
                            googlePayRequestBuilder.createIsReadyToPayRequest()
                        ).addOnCompleteListener(GooglePayReadyListener(this@CheckoutBaseFragmentViewModel, checkout))
                        return@launch
                    }
                    applyCheckout(checkout)
                }
                is ErrorResource -> {
                    val error = result.error
                    // The parsed error body's information map is used untyped, so
                    // handleCheckoutError checks each value's type itself.
                    @Suppress("UNCHECKED_CAST")
                    handleCheckoutError(error, error.toErrorResponse() as ErrorResponse<Map<String, Any>?>)
                }
                else -> {}
            }
        }
        // Only the latest checkout request is kept running.
        checkoutJob?.cancel(null)
        // The cancel runs after the new coroutine has been launched, and only the previous job is
        // cancelled.
        checkoutJob = handle
    }

    suspend fun <T> fetchApi(
        showLoading: Boolean,
        block: suspend () -> Resource<ApiResponse<T>>
    ): Resource<ApiResponse<T>> = networkStatusDelegate.fetchData(showLoading, false, block)

    open fun handleCheckoutError(error: Throwable, response: ErrorResponse<Map<String, Any>?>) {
        // Only a real Boolean true clears the stored secret; a string value such as "true" is
        // ignored.
        if ((response.information?.get("reset_payment_intent")?.takeIf { it is Boolean } as? Boolean).isTrue()) {
            paymentIntentSecret = null
        }

        // A value that is not a String counts as absent, so it cannot send navigation or the
        // Stripe flow an unexpected type.
        val nextLink = response.information?.get("address_verification_next_link")?.takeIf { it is String } as? String
        val clientSecret = response.information?.get("payment_intent_client_secret")?.takeIf { it is String } as? String

        // Address verification takes precedence over a new payment intent, which takes precedence over the error message.
        when {
            nextLink != null -> navigationHandler.navigateWithArgs(nextLink)
            clientSecret != null -> {
                // The stored secret is dropped before the new one is emitted, so the two are never
                // held at once.
                paymentIntentSecret = null
                paymentIntentEvents.value = Event(clientSecret)
            }
            else -> errorEvents.value = Event(response.error)
        }
    }

    override fun register(action: UiAction) {
        widgetActionDelegate.register(action)
    }

    override fun unregister(action: UiAction) {
        widgetActionDelegate.unregister(action)
    }

    /**
     * Any exception reported through the callback also drops the stored payment-intent secret, and
     * its converted message is shown as an error.
     */
    override fun onError(exception: Exception) {
        paymentIntentSecret = null
        Logger.logError(exception)
        val error = exception.toErrorResponse().error
        errorEvents.value = Event(error)
    }
}
