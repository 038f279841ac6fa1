package checkout

import extensions.isTrue
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.logging.Logger
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.architecture.WidgetActionDelegate
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.checkout3.CheckoutBaseFragmentViewModel as CheckoutBaseViewModel
import app.checkout3.SelmeNixViewModel
import app.checkout.state.CheckoutInfo
import app.checkout.state.CheckoutSectionData
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import navargs.navArgs
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import app.resource.Event
import app.resource.Resource
import app.stripe.StringStateViewModel
import app.stripe.StripeProvider
import app.storage.StorageViewModel
import app.tls.AvailabilityHolder
import app.ui.composables.UiEvents
import com.google.android.gms.wallet.PaymentsClient
import selmenix.SelmeNixStore
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.Text
import app.checkout.state.CheckoutInfo as BaseCheckoutData
import it.rallenex.rallenex.data.model.checkout.CheckoutData
import it.rallenex.rallenex.data.model.checkout.CheckoutReplacements
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliverySlot
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutMealVouchers
import it.rallenex.rallenex.data.model.checkout.NormeLio
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.launch
import app.coroutine.IoDispatcher
import app.dynamictext.resourceApiCall

/**
 * Drives the checkout screen. The public fields hold the user's choices, which fetchCheckoutData
 * and submitPayment send to checkoutRepository. applyCheckout copies each server reply back into
 * those fields and into the LiveData the screen observes.
 */
class CheckoutFragmentViewModel(
    private val checkoutRepository: CheckoutMediatorRepository,
    private val stripeData: StringStateViewModel,
    private val sessionManager: AvailabilityHolder,
    savedStateHandle: SavedStateHandle,
    private val analyticsHelper: IoDispatcher,
    navigator: AppNavigator,
    creditCardCreator: CreditCardCreator,
    googlePayPaymentsClient: PaymentsClient,
    stripeProvider: StripeProvider,
    googlePayRequestFactory: GooglePayRequestFactory,
    selmeNixHelper: SelmeNixStore,
    storageViewModel: StorageViewModel,
    trackingService: EventTracker,
    screenDelegate: ScreenViewModelDelegate,
    googlePayCheckoutViewModel: SelmeNixViewModel,
    networkStatusDelegate: NetworkStatusDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    val couponRepository: UiEvents
) : CheckoutBaseViewModel(
    navigator,
    creditCardCreator,
    googlePayPaymentsClient,
    stripeProvider,
    googlePayRequestFactory,
    selmeNixHelper,
    storageViewModel,
    trackingService,
    screenDelegate,
    googlePayCheckoutViewModel,
    networkStatusDelegate,
    widgetActionDelegate
), EditOrderView {

    /**
     * Holds the last CheckoutData passed to applyCheckout. currentCheckout returns it, and it
     * stays null until the first load that carries CheckoutData.
     */
    var checkoutData: CheckoutData? = null
    /**
     * When true, applyCheckout also requires paymentMethodCardId before it stops pointing the user
     * to a step.
     */
    var billingAddressRequired = false
    /**
     * When true, applyCheckout no longer picks the meal vouchers step, even if vouchers are not
     * enabled.
     */
    var mealVouchersSkipped = false
    /**
     * Marks a discountCode that has not yet been reported to analytics. trackDiscountCode reports
     * it once and clears the flag, so later loads do not log it again.
     */
    var discountCodePending = false
    /**
     * slotDate, slotStartTime, latitude and longitude must all be non-null for a slot to count as
     * chosen. The other slot fields travel with them to the server, and handleCheckoutError clears
     * all of them together on reset_availability.
     */
    var slotDate: String? = null
    var slotStartTime: String? = null
    var slotEndTime: String? = null
    var slotId: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var slotType: String? = null
    var minimumOrderAmount: Double? = null
    var loyaltyCode: String? = null
    var deliveryAddressId: String? = null
    var paymentMethodId: String? = null
    var billingAddressId: String? = null
    var paymentMethodToken: String? = null
    var paymentMethodCardId: String? = null
    var promoCode: String? = null
    var discountCode: String? = null
    var orderReference: String? = null
    /**
     * Null until the first checkout that carries meal vouchers. applyCheckout then seeds it from
     * shouldBeSkipped, and later loads leave it as it is.
     */
    var mealVouchersEnabled: Boolean? = null
    /**
     * Set only after subscribe succeeds. From then on it is sent as hasSubscription = 1 in every
     * fetch.
     */
    var stripeSetupDone: Boolean = false
    var selmeNixEnabled = false

    /**
     * Carries whether Google Pay is the shown selection, and is exposed as checkoutLiveData.
     */
    private val googlePayEventLiveData = MutableLiveData<Event<Boolean>>()

    val storeId: String
    val storeCode: String
    val navigationArgs: NavigationArgs

    init {
        // storeId holds the arguments' locationId and storeCode holds their storeId. Both are sent
        // on every fetch and confirm, and checkoutId reports storeCode.
        val args = savedStateHandle.navArgs<StoreArgs>()
        storeId = args.locationId
        storeCode = args.storeId
        navigationArgs = args.navArgs
    }

    /**
     * These three events are fired by updateStepAvailability for the first choice that is still
     * missing.
     */
    private val deliverySlotMissingEvent = MutableLiveData<Event<Boolean>>()
    val deliverySlotMissingLiveData: LiveData<Event<Boolean>> get() = deliverySlotMissingEvent

    private val deliveryAddressMissingEvent = MutableLiveData<Event<Boolean>>()
    val deliveryAddressMissingLiveData: LiveData<Event<Boolean>> get() = deliveryAddressMissingEvent

    private val paymentMethodMissingEvent = MutableLiveData<Event<Boolean>>()
    val paymentMethodMissingLiveData: LiveData<Event<Boolean>> get() = paymentMethodMissingEvent

    /**
     * A section is refreshed from every applyCheckout whose reply contains it. A reply without the
     * section leaves the last value in place.
     */
    private val selectedDeliverySlot = MutableLiveData<CheckoutSectionData<CheckoutDeliverySlot>>()
    val selectedDeliverySlotLiveData: LiveData<CheckoutSectionData<CheckoutDeliverySlot>> get() = selectedDeliverySlot

    private val selectedDeliveryAddress = MutableLiveData<CheckoutSectionData<CheckoutDeliveryAddress>>()
    val selectedDeliveryAddressLiveData: LiveData<CheckoutSectionData<CheckoutDeliveryAddress>> get() = selectedDeliveryAddress

    private val selectedMealVouchers = MutableLiveData<CheckoutSectionData<CheckoutMealVouchers>>()
    val selectedMealVouchersLiveData: LiveData<CheckoutSectionData<CheckoutMealVouchers>> get() = selectedMealVouchers

    private val selectedPaymentMethod = MutableLiveData<CheckoutSectionData<CheckoutPaymentMethod>>()
    val selectedPaymentMethodLiveData: LiveData<CheckoutSectionData<CheckoutPaymentMethod>> get() = selectedPaymentMethod

    private val notesState = MutableLiveData<NormeLio>()
    val notesLiveData: LiveData<NormeLio> get() = notesState

    private val replacementsState = MutableLiveData<CheckoutReplacements>()
    val replacementsLiveData: LiveData<CheckoutReplacements> get() = replacementsState

    /**
     * Reset events fire from handleCheckoutError after the matching field has been cleared, when
     * the server asks for that choice to be dropped.
     */
    private val resetDeliverySlotEvent = MutableLiveData<Event<Boolean>>()
    val resetDeliverySlotLiveData: LiveData<Event<Boolean>> get() = resetDeliverySlotEvent

    private val resetDeliveryAddressEvent = MutableLiveData<Event<Boolean>>()
    val resetDeliveryAddressLiveData: LiveData<Event<Boolean>> get() = resetDeliveryAddressEvent

    private val resetPaymentMethodEvent = MutableLiveData<Event<Boolean>>()
    val resetPaymentMethodLiveData: LiveData<Event<Boolean>> get() = resetPaymentMethodEvent

    private val resetBillingAddressEvent = MutableLiveData<Event<Boolean>>()
    val resetBillingAddressLiveData: LiveData<Event<Boolean>> get() = resetBillingAddressEvent

    private val resetDiscountCodeEvent = MutableLiveData<Event<Boolean>>()
    val resetDiscountCodeLiveData: LiveData<Event<Boolean>> get() = resetDiscountCodeEvent

    /**
     * showStep writes these step events together to tell the screen which checkout step to open.
     */
    private val deliverySlotStepActive = MutableLiveData<Event<Boolean>>()
    val deliverySlotStepLiveData: LiveData<Event<Boolean>> get() = deliverySlotStepActive

    private val deliveryAddressStepActive = MutableLiveData<Event<Boolean>>()
    val deliveryAddressStepLiveData: LiveData<Event<Boolean>> get() = deliveryAddressStepActive

    private val mealVouchersStepActive = MutableLiveData<Event<Boolean>>()
    val mealVouchersStepLiveData: LiveData<Event<Boolean>> get() = mealVouchersStepActive

    private val paymentStepActive = MutableLiveData<Event<Boolean>>()
    val paymentStepLiveData: LiveData<Event<Boolean>> get() = paymentStepActive

    private val billingStepActive = MutableLiveData<Event<Boolean>>()
    val billingStepLiveData: LiveData<Event<Boolean>> get() = billingStepActive

    private val notesStepActive = MutableLiveData<Event<Boolean>>()
    val notesStepLiveData: LiveData<Event<Boolean>> get() = notesStepActive

    private val modalContent = MutableLiveData<Event<ModalWithContent>>()
    val modalContentLiveData: LiveData<Event<ModalWithContent>> get() = modalContent

    /**
     * Holds the alerts from the latest checkout, shown as footer texts.
     */
    private val footerTexts = MutableLiveData<List<Text>>()
    val footerTextsLiveData: LiveData<List<Text>> get() = footerTexts

    /**
     * Fires once subscribe has succeeded.
     */
    private val stripeReadyEvent = MutableLiveData<Event<Boolean>>()
    val stripeReadyLiveData: LiveData<Event<Boolean>> get() = stripeReadyEvent

    override val checkoutLiveData: LiveData<Event<Boolean>> get() = googlePayEventLiveData

    override val checkoutId: String get() = storeCode

    /**
     * Stores the code as pending and reloads only the recap, so the next applyCheckout reports it
     * to analytics as accepted.
     */
    override fun showError(discountCode: String) {
        this.discountCode = discountCode
        discountCodePending = true
        getCheckout(setOf("recap"))
    }

    /**
     * super runs first for any CheckoutInfo, and everything after the cast applies only to
     * CheckoutData. Each nullable section updates its LiveData only when present. After copying
     * state, it picks the first unfinished step in the fixed order slot, address, meal vouchers,
     * payment, billing and opens it.
     */
    override fun applyCheckout(data: CheckoutInfo) {
        super.applyCheckout(data)
        val checkout = data as? CheckoutData ?: return
        checkoutData = checkout
        footerTexts.value = checkout.alerts
        checkout.replacements?.let { replacementsState.value = it }
        checkout.deliverySlot?.let { selectedDeliverySlot.value = CheckoutSectionData(it) }
        checkout.modalWithContent?.let { modalContent.value = Event(it) }
        checkout.deliveryAddress?.let {
            // The id comes from the server's selection, so a later selectDeliveryAddress with the
            // same id is skipped unless forced.
            deliveryAddressId = it.selection?.id
            selectedDeliveryAddress.value = CheckoutSectionData(it)
        }
        checkout.mealVouchers?.let {
            selectedMealVouchers.value = CheckoutSectionData(it)
            if (mealVouchersEnabled == null) mealVouchersEnabled = it.shouldBeSkipped
        }
        checkout.paymentMethod?.let { rawPayment ->
            // Google Pay is hidden from the selection and the list until the device is known to be ready to pay
            val payment = if (readyToPayChecked == true) rawPayment else {
                // For example, while readiness is unknown and the server selects "google_pay", the
                // screen gets no selection and a list without that entry.
                val googlePaySelected = rawPayment.selection?.name == "google_pay"
                val paymentListWithoutGooglePay = rawPayment.list.filter { it.name != "google_pay" }
                rawPayment.copy(
                    selection = if (googlePaySelected) null else rawPayment.selection,
                    list = paymentListWithoutGooglePay
                )
            }
            // The publishable key is posted to stripeData.message on every load that has a payment
            // section.
            val stripeToken = payment.cardForm.stripeConfig.publishableKey
            stripeData.message.postValue(stripeToken)
            // This is true only when the shown selection is Google Pay, which after the filter
            // above requires readyToPayChecked to be true.
            val isGooglePayAvailable = payment.selection?.name == "google_pay"
            googlePayEventLiveData.value = Event(isGooglePayAvailable)
            // These ids are read from the unfiltered selection. paymentMethodId can therefore be
            // "google_pay" while the screen shows no selection, and submitPayment then returns an
            // error until readiness is confirmed.
            paymentMethodId = rawPayment.selection?.name
            // As in the request: billingAddressId carries the card (payment_card_id) and
            // paymentMethodCardId the billing address (billing_address).
            billingAddressId = rawPayment.selection?.cardId
            paymentMethodToken = rawPayment.selection?.externalPaymentId
            paymentMethodCardId = rawPayment.selection?.billingAddressId
            selectedPaymentMethod.value = CheckoutSectionData(payment)
        }
        checkout.normeLio?.let { notesState.value = it }
        // Called on every load, but it logs only when a discount code is pending. A code applied
        // through showError is therefore reported once as accepted, with automatic taken from the
        // recap selection.
        trackDiscountCode(accepted = true, automatic = checkout.recap.selection?.automatic ?: false)
        // The order sets the priority. For example, with a slot set, an address id present, no
        // meal vouchers section, and paymentMethodId "stripe_credit_card" with billingAddressId
        // null, the result is "payment_method".
        val requiresStep = when {
            slotDate == null || slotStartTime == null || latitude == null || longitude == null -> "delivery_slot"
            deliveryAddressId == null -> "delivery_address"
            selectedMealVouchers.value != null && mealVouchersEnabled.isTrue().not() &&
                !mealVouchersSkipped -> "meal_vouchers"
            paymentMethodId == null || (paymentMethodId == "stripe_credit_card" &&
                billingAddressId == null) -> "payment_method"
            billingAddressRequired && paymentMethodCardId == null -> "billing_address"
            else -> null
        }
        // Shows the step now and, if one is needed, again 50 ms later from the main looper. A null
        // result is shown only once, which closes every step except billing.
        showStep(requiresStep)
        Handler(Looper.getMainLooper()).postDelayed({
            requiresStep?.let(::showStep)
        }, 50)
    }

    override val currentCheckout: CheckoutInfo? get() = checkoutData

    /**
     * True only when the payment section lists a Google Pay entry. A missing section or list gives
     * false.
     */
    override fun needsPaymentSetup(data: CheckoutInfo): Boolean {
        val checkout = data as? CheckoutData ?: return false
        return checkout.paymentMethod?.list?.any { it.name == "google_pay" } == true
    }

    /**
     * Runs the same checks as submitPayment's guard, without the Google Pay readiness test and
     * without swapping in the payment secret.
     */
    override fun isCheckoutReady(): Boolean =
        slotDate != null &&
            slotStartTime != null &&
            latitude != null &&
            longitude != null &&
            deliveryAddressId != null &&
            paymentMethodId != null &&
            (paymentMethodId != "stripe_credit_card" || billingAddressId != null)

    /**
     * Every stored choice is sent on each call, and sections selects what the server returns. The
     * repository result is cast to the base checkout type the parent class expects.
     */
    override suspend fun fetchCheckoutData(sections: Set<String>): Resource<ApiResponse<BaseCheckoutData>> {
        return checkoutRepository
            .getCheckout(
                storeId = storeId,
                storeCode = storeCode,
                slotDate = slotDate,
                slotStartTime = slotStartTime,
                slotEndTime = slotEndTime,
                slotId = slotId,
                latitude = latitude,
                longitude = longitude,
                slotType = slotType,
                minimumOrderAmount = minimumOrderAmount,
                deliveryAddressId = deliveryAddressId,
                paymentMethodId = paymentMethodId,
                billingAddressId = billingAddressId,
                paymentMethodToken = paymentMethodToken,
                paymentMethodCardId = paymentMethodCardId,
                promoCode = promoCode,
                discountCode = discountCode,
                fields = sections,
                // flags are sent as 0/1
                hasSubscription = if (stripeSetupDone) 1 else 0,
                selmeNix = if (selmeNixEnabled) 1 else 0,
                loyaltyCode = loyaltyCode
            ) as Resource<ApiResponse<BaseCheckoutData>>
    }

    /**
     * The fields are copied into locals first, so each null check holds across the suspend call
     * and the values can be passed as non-null.
     */
    override suspend fun submitPayment(paymentSecret: String?): Any? {
        val slotDate = slotDate
        val slotStartTime = slotStartTime
        val latitude = latitude
        val longitude = longitude
        val deliveryAddressId = deliveryAddressId
        val paymentMethodId = paymentMethodId
        // With Google Pay selected, the payment secret passed in replaces the stored
        // billingAddressId. Other methods keep the stored value.
        val billingAddressId = if (isGooglePayAvailable()) paymentSecret else billingAddressId
        val paymentIntentSecret = paymentIntentSecret
        val paymentMethodToken = paymentMethodToken
        val paymentMethodCardId = paymentMethodCardId
        val finalPromoCode = promoCode
        val discountCode = discountCode
        val orderReference = orderReference

        // Returns an error Resource instead of calling the server when any required choice is
        // missing. A Stripe card also needs a billingAddressId.
        if (slotDate != null && slotStartTime != null && latitude != null && longitude != null &&
            deliveryAddressId != null && paymentMethodId != null &&
            (paymentMethodId != "stripe_credit_card" || billingAddressId != null)
        ) {
            // Google Pay additionally needs readyToPayChecked to be true and a non-null secret,
            // even when every other choice is present.
            if (paymentMethodId == "google_pay" && (readyToPayChecked != true || billingAddressId == null)) {
                return Resource.error<Any>(Throwable())
            }

            return checkoutRepository
                .confirmCheckout(
                    storeId = storeId,
                    storeCode = storeCode,
                    slotDate = slotDate,
                    slotStartTime = slotStartTime,
                    slotEndTime = slotEndTime,
                    slotId = slotId,
                    latitude = latitude,
                    longitude = longitude,
                    slotType = slotType,
                    minimumOrderAmount = minimumOrderAmount,
                    deliveryAddressId = deliveryAddressId,
                    paymentMethodId = paymentMethodId,
                    billingAddressId = billingAddressId,
                    paymentIntentSecret = paymentIntentSecret,
                    paymentMethodToken = paymentMethodToken,
                    paymentMethodCardId = paymentMethodCardId,
                    promoCode = finalPromoCode,
                    discountCode = discountCode,
                    selmeNix = selmeNixChecked,
                    orderReference = orderReference
                )
        }
        Logger.log("getConfirmCheckoutLiveData - something was null, aborting")
        return Resource.error<Any>(Throwable())
    }

    /**
     * Each reset flag is read as a Boolean, so a missing key or a non-Boolean value counts as
     * false. Every set flag clears its fields, signals the screen and adds the sections to reload.
     * The set merges duplicates such as "recap", so one getCheckout covers all of them before
     * super handles the error.
     */
    override fun handleCheckoutError(error: Throwable, response: ErrorResponse<Map<String, Any>?>) {
        val sections = mutableSetOf<String>()
        val information = response.information
        if (information?.get("reset_availability") as? Boolean == true) {
            slotDate = null
            slotStartTime = null
            slotEndTime = null
            slotId = null
            latitude = null
            longitude = null
            slotType = null
            minimumOrderAmount = null
            // loyaltyCode is dropped together with the slot fields.
            loyaltyCode = null
            resetDeliverySlotEvent.value = Event(true)
            sections.addAll(setOf("delivery_slot", "recap"))
        }
        if (information?.get("reset_delivery_address") as? Boolean == true) {
            deliveryAddressId = null
            resetDeliveryAddressEvent.value = Event(true)
            sections.addAll(setOf("delivery_address", "recap"))
        }
        if (information?.get("reset_payment_method") as? Boolean == true) {
            paymentMethodId = null
            resetPaymentMethodEvent.value = Event(true)
            sections.addAll(setOf("payment_method", "recap"))
        }
        if (information?.get("reset_billing_address") as? Boolean == true) {
            // The billing address is held in paymentMethodCardId (see applyCheckout), so that is
            // the field cleared here.
            paymentMethodCardId = null
            resetBillingAddressEvent.value = Event(true)
            sections.add("payment_method")
        }
        if (information?.get("reset_discount_code") as? Boolean == true) {
            // Tracking runs before discountCode is cleared, because trackDiscountCode returns
            // without logging when the code is null. It logs only if the code was still pending.
            trackDiscountCode(
                accepted = false,
                rejectionReason = information?.get("reset_discount_reason") as? String
            )
            discountCode = null
            resetDiscountCodeEvent.value = Event(true)
            sections.add("recap")
        }
        if (sections.isNotEmpty()) {
            getCheckout(sections)
        }
        super.handleCheckoutError(error, response)
    }

    /**
     * Based only on the stored method id, not on device readiness.
     */
    override fun isGooglePayAvailable(): Boolean = paymentMethodId == "google_pay"

    /**
     * Drops the code and its pending flag, then reloads the recap without the code.
     */
    override fun onRetry() {
        discountCode = null
        discountCodePending = false
        getCheckout(setOf("recap"))
    }

    /**
     * Unlike showError, this keeps any code already set and does not reload. A new code waits for
     * the next load to be sent and reported.
     */
    override fun showInfo(discountCode: String) {
        if (this.discountCode.isNullOrEmpty()) {
            this.discountCode = discountCode
            discountCodePending = true
        }
    }

    override fun onError(exception: Exception) {
        super.onError(exception)
        // Any error from the base flow reopens the payment step.
        showStep("payment_method")
    }

    /**
     * Returns early when the same address is picked again, unless force is true. Otherwise it
     * closes every step except billing and reloads the sections that depend on the address.
     */
    fun selectDeliveryAddress(deliveryAddress: String, force: Boolean) {
        if (!force && deliveryAddressId == deliveryAddress) return
        deliveryAddressId = deliveryAddress
        showStep(null)
        getCheckout(setOf("delivery_address", "meal_vouchers", "notes", "recap"))
    }

    /**
     * Reloads the given sections of the checkout (the handlers pass the sections a change
     * touches, e.g. "payment_method", "notes", "recap").
     */
    fun fetchCheckout(sections: Collection<String>) = getCheckout(sections.toSet())

    /** Reloads every section of the checkout. */
    fun refresh() = getCheckout(emptySet())

    /**
     * Checks fewer steps than applyCheckout, since meal vouchers and billing are not considered.
     * The first missing choice fires its missing event and opens its step. When nothing is
     * missing, no step changes.
     */
    fun updateStepAvailability() {
        val missingSection = when {
            slotDate == null || slotStartTime == null || latitude == null || longitude == null -> {
                deliverySlotMissingEvent.value = Event(true)
                "delivery_slot"
            }
            deliveryAddressId == null -> {
                deliveryAddressMissingEvent.value = Event(true)
                "delivery_address"
            }
            paymentMethodId == null || (paymentMethodId == "stripe_credit_card" &&
                billingAddressId == null) -> {
                paymentMethodMissingEvent.value = Event(true)
                "payment_method"
            }
            else -> null
        }
        missingSection?.let(::showStep)
    }

    /**
     * Opens at most one of slot, address, meal vouchers and notes. Payment opens for
     * "payment_method" and closes for any other value except "billing_address". That value opens
     * billing and leaves payment as it was; billing is never closed here.
     */
    fun showStep(section: String?) {
        deliverySlotStepActive.value = Event(section == "delivery_slot")
        deliveryAddressStepActive.value = Event(section == "delivery_address")
        mealVouchersStepActive.value = Event(section == "meal_vouchers")
        when (section) {
            "payment_method" -> paymentStepActive.value = Event(true)
            "billing_address" -> billingStepActive.value = Event(true)
            else -> paymentStepActive.value = Event(false)
        }
        notesStepActive.value = Event(section == "notes")
    }

    /**
     * Only a non-null result from execute marks the subscription as done and fires
     * stripeReadyEvent. Otherwise both stay unchanged, and a later call can try again.
     */
    fun subscribe() {
        viewModelScope.launch {
            if (execute(showLoader = true) { resourceApiCall { sessionManager.subscribe() as ApiResponse<String> } } != null) {
                stripeSetupDone = true
                stripeReadyEvent.value = Event(true)
            }
        }
    }

    companion object {
        /**
         * Logs at most once per pending code. It needs a non-null discountCode and
         * discountCodePending, and it clears the flag before logging. The rejection reason is
         * added only when given, so an accepted code is sent with three params and a rejected one
         * with a reason is sent with four.
         */
        private fun CheckoutFragmentViewModel.trackDiscountCode(
            accepted: Boolean = false,
            automatic: Boolean = false,
            rejectionReason: String? = null
        ) {
            val code = discountCode ?: return
            if (!discountCodePending) return

            discountCodePending = false

            val params = hashMapOf<String, Any>(
                "discount_code" to code,
                "accepted" to accepted,
                "automatic" to automatic
            )
            rejectionReason?.let { params["rejection_reason"] = it }

            trackingService.logEventWithParams(
                "checkout_discount_code",
                params
            )
        }
    }
}
