/*
 * Drives the checkout screen for editing an existing order, on top of the shared checkout base
 * view model. getCheckoutData(skippedSlugs) loads edit-order data for the store named in the
 * saved-state arguments. onDataLoaded caches that data and splits its sections into separate
 * LiveData streams for the UI, and passes the Stripe key to the Stripe holder. submitCheckout
 * later sends the chosen slot, with the checkout reference and confirmation flag inherited from
 * the base class. Google Pay visibility comes from the cached data, so it stays false until a load
 * has succeeded.
 */
package it.rallenex.rallenex.feature.checkout.editorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import blueprint.Event
import blueprint.Resource
import checkoutbase.BaseCheckoutFragmentViewModel
import checkoutbase.GooglePayCheckoutViewModel
import checkoutsource.CheckoutRepository
import checkoutsource.DefaultCheckoutRepository
import com.google.android.gms.wallet.PaymentsClient
import common.RequestDelegate
import common.ScreenState
import extensions.toStoreArgs
import fidelity.FidelityCardHelper
import interactor.CheckoutInteractor
import app.checkout.state.CheckoutInfo as BaseCheckoutData
import it.rallenex.rallenex.data.model.checkout.NormeLioSelection
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutData
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutDeliverySlotSelection
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutPaymentMethodSelection
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutSelection
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import app.navigation2.NavigationHandler
import paymentconfig.PaymentConfig
import app.storage.StorageViewModel
import stripe.CheckoutHelper
import stripe.StripeDataViewModel
import tracking.TrackingService

class EditOrderCheckoutFragmentViewModel(
    checkoutRepository: DefaultCheckoutRepository,
    private val stripeDataViewModel: StripeDataViewModel,
    savedStateHandle: SavedStateHandle,
    navigationHandler: NavigationHandler,
    paymentConfig: PaymentConfig,
    googlePayPaymentsClient: PaymentsClient,
    checkoutHelper: CheckoutHelper,
    checkoutInteractor: CheckoutInteractor,
    selmeNixHelper: FidelityCardHelper,
    storageViewModel: StorageViewModel,
    trackingService: TrackingService,
    screenState: ScreenState,
    googlePayCheckoutViewModel: GooglePayCheckoutViewModel,
    requestDelegate: RequestDelegate,
) : BaseCheckoutFragmentViewModel(
    navigationHandler,
    paymentConfig,
    googlePayPaymentsClient,
    checkoutHelper,
    checkoutInteractor,
    selmeNixHelper,
    storageViewModel,
    trackingService,
    screenState,
    googlePayCheckoutViewModel,
    requestDelegate
) {
    /**
     * Holds the last loaded edit-order data; it stays null until onDataLoaded receives an
     * EditOrderCheckoutData, and both getCheckoutData() and isGooglePayEnabled read it.
     */
    private var checkoutData: EditOrderCheckoutData? = null

    private val checkoutRepository: CheckoutRepository = checkoutRepository

    private val storeSlug: String
    override val storeId: String

    /**
     * Store slug and id come from the navigation arguments in the saved state, so they are fixed
     * for the view model's life, and every load and submit request is sent with them.
     */
    init {
        val args: StoreArgs = savedStateHandle.toStoreArgs()
        storeSlug = args.storeSlug
        storeId = args.storeId
    }

    override val googlePayVisible: MutableLiveData<Event<Boolean>> = MutableLiveData()

    private val deliverySlotsLiveData = MutableLiveData<EditOrderCheckoutDeliverySlotSelection>()
    val deliverySlots: MutableLiveData<EditOrderCheckoutDeliverySlotSelection> = deliverySlotsLiveData

    private val selectedDeliverySlotLiveData = MutableLiveData<EditOrderCheckoutDeliverySlotSelection>()
    val selectedDeliverySlot: MutableLiveData<EditOrderCheckoutDeliverySlotSelection> =
        selectedDeliverySlotLiveData

    private val paymentMethodsLiveData = MutableLiveData<EditOrderCheckoutPaymentMethodSelection>()
    val paymentMethods: MutableLiveData<EditOrderCheckoutPaymentMethodSelection> = paymentMethodsLiveData

    private val replacementsLiveData = MutableLiveData<EditOrderCheckoutSelection>()
    val replacements: MutableLiveData<EditOrderCheckoutSelection> = replacementsLiveData

    private val notesLiveData = MutableLiveData<NormeLioSelection>()
    val notes: MutableLiveData<NormeLioSelection> = notesLiveData

    override fun getCheckoutData(): BaseCheckoutData? = checkoutData

    override fun isDataValid(data: BaseCheckoutData): Boolean = false

    override fun isEditOrder(): Boolean = true

    override fun onDataLoaded(data: BaseCheckoutData) {
        super.onDataLoaded(data)

        // Data of any other type is ignored after the base handling, which leaves the cached data
        // and every stream below unchanged.
        val checkoutData = data as? EditOrderCheckoutData ?: return
        this.checkoutData = checkoutData

        val stripeKey = checkoutData.paymentMethod.config.stripeConfig.publishableKey
        // postValue hands the key over to the main thread later, unlike the setValue calls below,
        // which update their observers at once.
        stripeDataViewModel.publishableKey.postValue(stripeKey)

        // This must follow the assignment above, since isGooglePayEnabled reads the cached field.
        googlePayVisible.setValue(Event(isGooglePayEnabled()))

        deliverySlotsLiveData.setValue(checkoutData.deliverySlots.selection)
        selectedDeliverySlotLiveData.setValue(checkoutData.selectedDeliverySlot.selection)
        paymentMethodsLiveData.setValue(checkoutData.paymentMethod.selection)
        // Replacements and notes are optional in the data; when one is absent, its stream is set
        // to null rather than kept at an older value.
        replacementsLiveData.setValue(checkoutData.replacements?.selection)
        notesLiveData.setValue(checkoutData.notes?.selection)
    }

    override suspend fun getCheckoutData(skippedSlugs: Set<String>): Resource<ApiResponse<BaseCheckoutData>> =
        checkoutRepository.getEditOrderCheckoutData(storeSlug, storeId) as Resource<ApiResponse<BaseCheckoutData>>

    /**
     * Besides the slot picked by the caller, this sends the checkoutReference and
     * checkoutConfirmed values inherited from the base class.
     */
    override suspend fun submitCheckout(selectedSlotId: String): Resource<ApiResponse<CheckoutResponse>> =
        checkoutRepository.editOrderCheckout(
            storeSlug,
            storeId,
            checkoutReference,
            selectedSlotId,
            checkoutConfirmed
        )

    /**
     * Returns true only when data is loaded, the selected payment method code is google_pay and
     * googlePayAllowed is exactly true; a null googlePayAllowed counts as false, and so does code
     * card with googlePayAllowed true.
     */
    override fun isGooglePayEnabled(): Boolean {
        val data = checkoutData
        return data != null &&
            data.paymentMethod.selection.code == "google_pay" &&
            data.googlePayAllowed == true
    }
}
