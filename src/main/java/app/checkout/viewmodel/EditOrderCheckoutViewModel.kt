/*
 * Drives checkout for editing an existing order: two identifiers from the navigation arguments key
 * both the fetch and the payment submit through the repository. When the base flow hands back
 * data, applyCheckout stores it, splits its selections into LiveData for the view, posts the
 * Stripe publishable key and emits the Google Pay availability event. That event reads false until
 * applyCheckout has run.
 */
package app.checkout.viewmodel

import analytics.EventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetActionDelegate
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import checkout.GooglePayRequestFactory
import app.checkout3.CheckoutBaseFragmentViewModel
import app.checkout3.SelmeNixViewModel as GooglePayCheckoutViewModel
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse as CheckoutStatus
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import navargs.navArgs
import com.google.android.gms.wallet.PaymentsClient
import app.dynamictext.ArgsReader
import app.dynamictext.resourceApiCall
import selmenix.SelmeNixStore
import app.checkout.state.CheckoutInfo as BaseCheckoutData
import it.rallenex.rallenex.data.model.checkout.NormeLioSelection
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutData
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutDeliverySlotSelection
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutPaymentMethodSelection
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.resource.Event
import app.resource.Resource
import app.checkout.state.CheckoutInfo
import app.storage.StorageViewModel
import app.stripe.StringStateViewModel
import app.stripe.StripeProvider

class EditOrderCheckoutViewModel(
    private val checkoutRepository: CheckoutMediatorRepository,
    private val stripeDataViewModel: StringStateViewModel,
    savedStateHandle: SavedStateHandle,
    navigationHandler: AppNavigator,
    creditCardCreator: CreditCardCreator,
    googlePayPaymentsClient: PaymentsClient,
    stripeProvider: StripeProvider,
    googlePayRequestFactory: GooglePayRequestFactory,
    selmeNixHelper: SelmeNixStore,
    storageViewModel: StorageViewModel,
    trackingService: EventTracker,
    screenViewModelDelegate: ScreenViewModelDelegate,
    googlePayCheckoutViewModel: GooglePayCheckoutViewModel,
    networkStatusDelegate: NetworkStatusDelegate,
    widgetActionDelegate: WidgetActionDelegate,
) : CheckoutBaseFragmentViewModel(
    navigationHandler,
    creditCardCreator,
    googlePayPaymentsClient,
    stripeProvider,
    googlePayRequestFactory,
    selmeNixHelper,
    storageViewModel,
    trackingService,
    screenViewModelDelegate,
    googlePayCheckoutViewModel,
    networkStatusDelegate,
    widgetActionDelegate
) {
    /**
     * The base flow identifies this checkout by storeSlug, which holds the navigation argument's
     * storeId value.
     */
    override val checkoutId: String get() = storeSlug
    /**
     * Always ready, and needsPaymentSetup below always returns false, so the base flow never waits
     * on setup for this screen.
     */
    override fun isCheckoutReady(): Boolean = true
    override val currentCheckout: CheckoutInfo? get() = orderData

    private val storeId: String
    private val storeSlug: String

    /**
     * storeId takes the arguments' locationId and storeSlug takes their storeId; both are then
     * sent in that order to the fetch and submit calls.
     */
    init {
        val argReader = savedStateHandle.navArgs<StoreArgs>()
        storeId = argReader.locationId
        storeSlug = argReader.storeId
    }

    /**
     * Each Event carries whether Google Pay is available for the loaded order, as computed at the
     * end of applyCheckout.
     */
    private val loadingEvents = MutableLiveData<Event<Boolean>>()
    override val checkoutLiveData: MutableLiveData<Event<Boolean>> get() = loadingEvents

    /**
     * Null until applyCheckout receives EditOrderCheckoutData; it backs both currentCheckout and
     * isGooglePayAvailable.
     */
    private var orderData: EditOrderCheckoutData? = null

    private val deliverySlotData = MutableLiveData<EditOrderCheckoutDeliverySlotSelection>()
    val deliverySlotView: MutableLiveData<EditOrderCheckoutDeliverySlotSelection> get() = deliverySlotData

    private val deliverySlotSelectionData = MutableLiveData<EditOrderCheckoutDeliverySlotSelection>()
    val deliverySlotSelectionView: MutableLiveData<EditOrderCheckoutDeliverySlotSelection> get() = deliverySlotSelectionData

    private val paymentMethodData = MutableLiveData<EditOrderCheckoutPaymentMethodSelection>()
    val paymentMethodView: MutableLiveData<EditOrderCheckoutPaymentMethodSelection> get() = paymentMethodData

    private val notesData = MutableLiveData<NormeLioSelection>()
    val notesView: MutableLiveData<NormeLioSelection> get() = notesData

    override fun needsPaymentSetup(data: CheckoutInfo): Boolean = false

    // Google Pay needs both the selected method and a pending mobile payment authorization
    override fun isGooglePayAvailable() : Boolean = orderData?.let {
        // A null mobilePaymentAuthNeeded counts as false, and with no order loaded the elvis
        // returns false.
        it.paymentMethod.selection.name == "google_pay" && it.mobilePaymentAuthNeeded == true
    } ?: false

    override fun applyCheckout(data: CheckoutInfo) {
        // The base class handles every checkout type first; data of any other type stops here and
        // leaves the stored order and LiveData unchanged.
        super.applyCheckout(data)

        if(data !is EditOrderCheckoutData) return

        // Stored before the availability event below, which reads orderData.
        orderData = data

        data.paymentMethod.let {
            // postValue hands the key over asynchronously, unlike the direct value assignments
            // below, which must run on the main thread.
            stripeDataViewModel.message.postValue(it.cardForm.stripeConfig.publishableKey)
        }


        loadingEvents.value = Event(isGooglePayAvailable())

        deliverySlotData.value = data.deliverySlot.selection
        deliverySlotSelectionData.value = data.deliveryAddress.selection
        paymentMethodData.value = data.paymentMethod.selection
        // A missing notes block sets notesView to null rather than keeping an earlier selection.
        notesData.value = data.notes?.selection
    }

    override suspend fun fetchCheckoutData(shoppingItems: Set<String>): Resource<ApiResponse<BaseCheckoutData>> {
        val networkSource = checkoutRepository.source
        // The request goes through the repository's network source and is wrapped by
        // resourceApiCall; the cast widens the edit-order response to the base checkout type the
        // base class expects.
        return resourceApiCall {
            networkSource.smApiService.getEditOrderCheckout(storeId, storeSlug)
        } as Resource<ApiResponse<BaseCheckoutData>>
    }

    override suspend fun submitPayment(tab: String?): Resource<ApiResponse<CheckoutStatus>> {
        // paymentIntentSecret and selmeNixChecked come from the base class, so the submit uses
        // whatever state the base flow set before this call.
        return checkoutRepository.submitPayment(
            storeId,
            storeSlug,
            paymentIntentSecret,
            tab,
            selmeNixChecked
        )
    }
}
