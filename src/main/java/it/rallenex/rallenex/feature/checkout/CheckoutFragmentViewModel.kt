/*
 * Drives a checkout screen by keeping the user's current choices (slot data, delivery address,
 * payment method, billing address, notes, discount code) in mutable fields and sending all of them
 * to the checkout repository to reload the checkout or confirm the order. Each section callback
 * updates a field, collapses the sections with openSection(null) and asks the base class to
 * refresh the named sections. onDataLoaded then copies the server's selections back into those
 * fields, publishes one LiveData event per section and opens the first section that still lacks
 * input. Error responses carrying reset flags clear the matching fields and refresh the affected
 * sections before the base class handles the error.
 */
package it.rallenex.rallenex.feature.checkout

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cache.CheckoutCache

import checkoutbase.BaseCheckoutViewModel
import checkoutbase.GooglePayCheckoutViewModel

import checkoutrepository.CheckoutRepository
import checkoutrepository.CheckoutRepositoryImpl

import com.gianlucalimbi.blueprint.Event
import com.gianlucalimbi.blueprint.Resource

import com.google.android.gms.wallet.PaymentsClient

import common.storeArgs

import extensions.orFalse

import fidelity.FidelityCardHelper

import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.Text
import app.checkout.state.CheckoutInfo as BaseCheckoutData
import it.rallenex.rallenex.data.model.checkout.CheckoutData
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliverySlot
import it.rallenex.rallenex.data.model.checkout.CheckoutMealVouchers
import it.rallenex.rallenex.data.model.checkout.NormeLio
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.data.model.checkout.CheckoutRecapSelection
import it.rallenex.rallenex.data.model.checkout.CheckoutReplacements
import it.rallenex.rallenex.data.model.checkout.CheckoutSectionEvent
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import app.navigation2.NavigationHandler

import payment.CartRepository
import payment.StripeDataViewModel

import postcheckout.PostCheckoutHandler

import qh.a_2

import screen.RequestDelegate
import screen.ScreenState

import shared.CheckoutSectionListener
import shared.CookieUserUtil

import storage.StorageType
import app.storage.StorageViewModel

import stripeconfig.StripeConfigRepository
import stripeconfig.StripeConfigRepositoryImpl

import tracking.TrackingService

import x4.h_2

/**
 * Receives concrete repository implementations but keeps them only through their interfaces. The
 * shared collaborators go to the base class, and the section callbacks arrive through
 * CheckoutSectionListener.
 */
class CheckoutFragmentViewModel(
    checkoutRepository: CheckoutRepositoryImpl,
    val stripeDataViewModel: StripeDataViewModel,
    stripeConfigRepository: StripeConfigRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    navigationHandler: NavigationHandler,
    then: PostCheckoutHandler,
    googlePayPaymentsClient: PaymentsClient,
    cartRepository: CartRepository,
    cookieUserUtil: CookieUserUtil,
    selmeNixHelper: FidelityCardHelper,
    storageViewModel: StorageViewModel,
    trackingService: TrackingService,
    screenState: ScreenState,
    googlePayCheckoutViewModel: GooglePayCheckoutViewModel,
    requestDelegate: RequestDelegate,
    val cache: CheckoutCache,
) : BaseCheckoutViewModel(
    navigationHandler,
    then,
    googlePayPaymentsClient,
    cartRepository,
    cookieUserUtil,
    selmeNixHelper,
    storageViewModel,
    trackingService,
    screenState,
    googlePayCheckoutViewModel,
    requestDelegate,
), CheckoutSectionListener {

    val checkoutRepository: CheckoutRepository = checkoutRepository
    val stripeConfigRepository: StripeConfigRepository = stripeConfigRepository
    val dispatchers: CoroutineDispatcher = dispatcher

    /**
     * Read once in init from the saved navigation state. Every repository call passes these first,
     * next to the mutable storeId and storeSlug, which may be null.
     */
    val storeSlugArg: String
    val storeIdArg: String
    val navArgs: NavigationArgs

    init {
        val args: StoreArgs = storeArgs(savedStateHandle)
        storeSlugArg = args.storeSlug
        storeIdArg = args.storeId
        navArgs = args.navigationArgs
    }

    /**
     * Emits whether the loaded selection is google_pay. The base class gets it through
     * googlePaySelectedEvent, and it has no read-only counterpart.
     */
    val paymentEventLive = MutableLiveData<Event<Boolean>>()

    /**
     * The three missing-section events are fired only by showFirstMissingSection.
     */
    val missingDeliverySlotEventLive = MutableLiveData<Event<Boolean>>()
    val missingDeliverySlotEvent: LiveData<Event<Boolean>> = missingDeliverySlotEventLive
    val missingDeliveryAddressEventLive = MutableLiveData<Event<Boolean>>()
    val missingDeliveryAddressEvent: LiveData<Event<Boolean>> = missingDeliveryAddressEventLive
    val missingPaymentMethodEventLive = MutableLiveData<Event<Boolean>>()
    val missingPaymentMethodEvent: LiveData<Event<Boolean>> = missingPaymentMethodEventLive

    /**
     * Section events carry the latest payload for each section and are set only in onDataLoaded.
     * When a response omits a section, its previous value stays.
     */
    val deliverySlotEventLive = MutableLiveData<CheckoutSectionEvent<CheckoutDeliverySlot>>()
    val deliverySlotEvent: LiveData<CheckoutSectionEvent<CheckoutDeliverySlot>> = deliverySlotEventLive
    val deliveryAddressEventLive = MutableLiveData<CheckoutSectionEvent<CheckoutDeliveryAddress>>()
    val deliveryAddressEvent: LiveData<CheckoutSectionEvent<CheckoutDeliveryAddress>> = deliveryAddressEventLive

    val mealVouchersEventLive = MutableLiveData<CheckoutSectionEvent<CheckoutMealVouchers>>()
    val mealVouchersEvent: LiveData<CheckoutSectionEvent<CheckoutMealVouchers>> = mealVouchersEventLive
    val paymentMethodEventLive = MutableLiveData<CheckoutSectionEvent<CheckoutPaymentMethod>>()
    val paymentMethodEvent: LiveData<CheckoutSectionEvent<CheckoutPaymentMethod>> = paymentMethodEventLive

    /**
     * Unlike the other sections, replacements is set back to null when a response has none.
     */
    val replacementsEventLive = MutableLiveData<CheckoutSectionEvent<CheckoutReplacements>>()
    val replacementsEvent: LiveData<CheckoutSectionEvent<CheckoutReplacements>> = replacementsEventLive
    val notesEventLive = MutableLiveData<NormeLio>()
    val notesEvent: LiveData<NormeLio> = notesEventLive

    // reset
    val resetDeliverySlotEventLive = MutableLiveData<Event<Boolean>>()
    /**
     * Fired by onRequestError, one per server reset flag that is true.
     */
    val resetDeliverySlotEvent: LiveData<Event<Boolean>> = resetDeliverySlotEventLive
    val resetDeliveryAddressEventLive = MutableLiveData<Event<Boolean>>()
    val resetDeliveryAddressEvent: LiveData<Event<Boolean>> = resetDeliveryAddressEventLive
    val resetPaymentMethodEventLive = MutableLiveData<Event<Boolean>>()
    val resetPaymentMethodEvent: LiveData<Event<Boolean>> = resetPaymentMethodEventLive
    val resetBillingAddressEventLive = MutableLiveData<Event<Boolean>>()
    val resetBillingAddressEvent: LiveData<Event<Boolean>> = resetBillingAddressEventLive
    val resetDiscountCodeEventLive = MutableLiveData<Event<Boolean>>()
    val resetDiscountCodeEvent: LiveData<Event<Boolean>> = resetDiscountCodeEventLive

    // visibility toggles
    val deliverySlotVisibleLive = MutableLiveData<Event<Boolean>>()
    /**
     * All visibility events are written together by openSection, each wrapped in an Event.
     */
    val deliverySlotVisible: LiveData<Event<Boolean>> = deliverySlotVisibleLive
    val deliveryAddressVisibleLive = MutableLiveData<Event<Boolean>>()
    val deliveryAddressVisible: LiveData<Event<Boolean>> = deliveryAddressVisibleLive
    val mealVouchersVisibleLive = MutableLiveData<Event<Boolean>>()
    val mealVouchersVisible: LiveData<Event<Boolean>> = mealVouchersVisibleLive
    val paymentMethodVisibleLive = MutableLiveData<Event<Boolean>>()
    val paymentMethodVisible: LiveData<Event<Boolean>> = paymentMethodVisibleLive
    val billingAddressVisibleLive = MutableLiveData<Event<Boolean>>()
    val billingAddressVisible: LiveData<Event<Boolean>> = billingAddressVisibleLive
    val notesVisibleLive = MutableLiveData<Event<Boolean>>()
    val notesVisible: LiveData<Event<Boolean>> = notesVisibleLive
    val replacementsVisibleLive = MutableLiveData<Event<Boolean>>()
    val replacementsVisible: LiveData<Event<Boolean>> = replacementsVisibleLive

    // side events (modals, texts)
    val modalEventLive = MutableLiveData<Event<ModalWithContent>>()
    val modalEvent: LiveData<Event<ModalWithContent>> = modalEventLive
    /**
     * A plain list rather than an Event, so an observer that subscribes again receives the last
     * terms once more.
     */
    val termsEventLive = MutableLiveData<List<Text>>()
    val termsEvent: LiveData<List<Text>> = termsEventLive

    /**
     * Fired by subscribe whenever its request returns a non-null result.
     */
    val subscribeErrorEventLive = MutableLiveData<Event<Boolean>>()
    val subscribeErrorEvent: LiveData<Event<Boolean>> = subscribeErrorEventLive


    /**
     * Holds the last response accepted by onDataLoaded. It is null until the first load, and
     * currentData exposes it to the base class.
     */
    var checkoutData: CheckoutData? = null
    override fun currentData(): BaseCheckoutData? = checkoutData

    /**
     * Slot-related selections. Every getCheckoutData call sends them, and null means nothing is
     * chosen yet. onRequestError clears all of them together when availability is reset.
     */
    var storeId: String? = null
    var storeSlug: String? = null
    var notes: String? = null
    var deliverySlotHour: Int? = null
    var orderTotal: Double? = null
    var deliveryFee: Double? = null
    var deliverySlotId: String? = null
    var deliverySlotPrice: Double? = null
    var deliverySlotReference: String? = null

    /**
     * paymentMethodId holds the method's name (for example "google_pay" or "stripe_credit_card"),
     * and paymentMethodName holds the selection's id or the card name, as set in onDataLoaded and
     * onPaymentMethodSelected.
     */
    var deliveryAddressValue: String? = null
    var paymentMethodId: String? = null
    var paymentMethodName: String? = null
    var paymentMethodDetail: String? = null
    var billingAddressId: String? = null
    var customerNotes: String? = null
    var discountCodeValue: String? = null
    var cjEventId: String? = null

    /**
     * mealVouchersEnabled keeps the first value received because onDataLoaded only fills it while
     * it is null. getCheckoutData sends isReplacementsEnabled and isPaymentReady as 1 or 0, and
     * subscribe turns isReplacementsEnabled on.
     */
    var isMealVouchersRequired: Boolean = false
    var mealVouchersEnabled: Boolean? = null
    var isReplacementsEnabled: Boolean = false
    var isPaymentReady: Boolean = false

    /**
     * isDiscountCodeApplied marks a code that has not been tracked yet. trackDiscountCode sends
     * its event only while this is true, then sets it back to false.
     */
    var isDiscountCodeApplied: Boolean = false
    var isDeliveryAddressRequired: Boolean = false

    /**
     * Copies the fields into locals so the null checks let them pass as non-null values. It needs
     * slot data, an address and a method. A "stripe_credit_card" method also needs a card name, so
     * that method with a null paymentMethodName is logged and returned as a failure.
     */
    override suspend fun confirmCheckout(expDate: String?): Resource<ApiResponse<CheckoutResponse>> {
        val storeId = storeId
        val storeSlug = storeSlug
        val orderTotal = orderTotal
        val deliveryFee = deliveryFee
        val deliveryAddress = deliveryAddressValue
        val paymentMethod = paymentMethodId
        // Google Pay sends its token in place of the card
        val cardName = if (isGooglePaySelected()) expDate else paymentMethodName
        if (storeId != null && storeSlug != null && orderTotal != null && deliveryFee != null
            && deliveryAddress != null && paymentMethod != null
            && (paymentMethod != "stripe_credit_card" || cardName != null)
        ) {
            // google_pay also needs isGooglePayAvailable to be exactly true, so null counts as
            // unavailable, plus a non-null token. Otherwise a failure is returned without logging.
            if (paymentMethod == "google_pay" && (isGooglePayAvailable != true || cardName == null)) {
                return Resource.a(Throwable())
            }
            // Both discountCode, which onPaymentMethodSelected clears, and discountCodeValue are
            // sent, together with cjEventId read in viewCreated.
            return checkoutRepository.confirmCheckout(
                storeSlugArg,
                storeIdArg,
                storeId,
                storeSlug,
                notes,
                deliverySlotHour,
                orderTotal,
                deliveryFee,
                deliverySlotId,
                deliverySlotPrice,
                deliveryAddress,
                paymentMethod,
                cardName,
                discountCode,
                paymentMethodDetail,
                billingAddressId,
                customerNotes,
                discountCodeValue,
                savePaymentMethod,
                cjEventId
            )
        }
        // Reached when any required value is null or a credit card has no name.
        a_2.a.c("getConfirmCheckoutLiveData - something was null, aborting")
        return Resource.a(Throwable())
    }

    /**
     * Sends every current selection, including nulls, and dirtySections naming the sections the
     * server should recompute. The unchecked cast widens the result to the base type, and
     * onDataLoaded checks again with "is CheckoutData".
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getCheckoutData(
        dirtySections: Set<String>?
    ): Resource<ApiResponse<BaseCheckoutData>> = checkoutRepository.getCheckoutData(
        storeSlugArg,
        storeIdArg,
        storeId,
        storeSlug,
        notes,
        deliverySlotHour,
        orderTotal,
        deliveryFee,
        deliverySlotId,
        deliverySlotPrice,
        deliveryAddressValue,
        paymentMethodId,
        paymentMethodName,
        paymentMethodDetail,
        billingAddressId,
        customerNotes,
        discountCodeValue,
        dirtySections,
        if (isReplacementsEnabled) 1 else 0,
        if (isPaymentReady) 1 else 0,
        deliverySlotReference
    ) as Resource<ApiResponse<BaseCheckoutData>>

    /**
     * Marks the code for tracking and refreshes only the replacements and recap sections.
     */
    override fun onDiscountCodeApplied(discountCode: String) {
        discountCodeValue = discountCode
        isDiscountCodeApplied = true
        refreshSections(setOf("replacements", "recap"))
    }

    /**
     * Clears the notes, collapses the sections and refreshes notes, replacements and recap.
     */
    override fun onNotesRemoved() {
        customerNotes = null
        openSection(null)
        refreshSections(setOf("notes", "replacements", "recap"))
    }

    /**
     * Unlike onRequestError, this removal sends no tracking event and no reset event.
     */
    override fun onDiscountCodeRemoved() {
        discountCodeValue = null
        isDiscountCodeApplied = false
        refreshSections(setOf("replacements", "recap"))
    }

    /**
     * Adopts the code only when none is set (null or empty), and triggers no refresh. For example,
     * an existing "ABC" is kept when "XYZ" arrives, while a new code rides on the next request.
     */
    override fun onDiscountCodeReceived(discountCode: String) {
        if (discountCodeValue.isNullOrEmpty()) {
            discountCodeValue = discountCode
            isDiscountCodeApplied = true
        }
    }

    /**
     * Stores the text as it is, null included, then collapses the sections and refreshes notes,
     * replacements and recap.
     */
    override fun onNotesChanged(text: String?) {
        customerNotes = text
        openSection(null)
        refreshSections(setOf("notes", "replacements", "recap"))
    }

    /**
     * Lets the base class run first, and ignores any data that is not a CheckoutData. The field
     * updates below must come before the sectionToOpen choice, which reads them.
     */
    override fun onDataLoaded(data: BaseCheckoutData) {
        super.onDataLoaded(data)
        if (data !is CheckoutData) return
        checkoutData = data

        termsEventLive.value = data.texts

        data.deliverySlot?.let { deliverySlotEventLive.value = CheckoutSectionEvent(it) }

        data.modal?.let { modalEventLive.value = Event(it) }

        // Overwrites the local address with the server's selection, or with null when nothing is
        // selected. A null value then makes delivery_address the section to open.
        data.deliveryAddress?.let { deliveryAddress ->
            deliveryAddressValue = deliveryAddress.selection?.id
            deliveryAddressEventLive.value = CheckoutSectionEvent(deliveryAddress)
        }

        data.mealVouchers?.let { mealVouchers ->
            mealVouchersEventLive.value = CheckoutSectionEvent(mealVouchers)
            mealVouchersEnabled = mealVouchersEnabled ?: mealVouchers.enabled
        }

        // When isGooglePayAvailable is false or null, google_pay is dropped from both the shown
        // selection and the method list.
        data.paymentMethod?.let { original ->
            val selection = original.selection
            // without Google Pay available, it is removed from the selection and from the list
            val paymentMethod = if (isGooglePayAvailable != true) {
                original.copy(
                    selection = selection.takeIf { it?.name != "google_pay" },
                    paymentMethods = original.paymentMethods.filter { it.name != "google_pay" }
                )
            } else original

            val publishableKey = paymentMethod.configuration.stripeConfig.publishableKey
            // postValue hands the key to the main thread, so its observers see it only after this
            // method returns.
            stripeDataViewModel.stripePublishableKey.postValue(publishableKey)

            // True only when the kept selection is google_pay. The fields below take the
            // selection's name as the method id and its id as the card name.
            paymentEventLive.value = Event(paymentMethod.selection?.name == "google_pay")
            paymentMethodId = selection?.name
            paymentMethodName = selection?.id
            paymentMethodDetail = selection?.detail
            billingAddressId = selection?.billingAddressId
            paymentMethodEventLive.value = CheckoutSectionEvent(paymentMethod)
        }

        val replacements = data.replacements
        if (replacements != null) {
            replacementsEventLive.value = CheckoutSectionEvent(replacements)
        } else {
            replacementsEventLive.value = null
        }

        data.notes?.let { notesEventLive.value = it }

        // Reports the code as accepted, but only when a code was applied since the last tracking.
        val recapSelection: CheckoutRecapSelection? = data.recap.selection
        trackDiscountCode(this, true, recapSelection?.isDiscountAutomatic ?: false, null)

        // The first rule that matches wins. For example, with the slot data set and
        // deliveryAddressValue null, the result is "delivery_address". Meal vouchers open only
        // when their data is loaded, they are not enabled and they are not required. A credit card
        // without a name counts as a missing payment method, and billing is checked only when
        // isDeliveryAddressRequired is true.
        val sectionToOpen = when {
            storeSlugValueMissing() -> "delivery_slot"
            deliveryAddressValue == null -> "delivery_address"
            mealVouchersEventLive.value != null && !mealVouchersEnabled.orFalse() && !isMealVouchersRequired -> "meal_vouchers"
            paymentMethodId?.takeIf { it != "stripe_credit_card" || paymentMethodName != null } == null -> "payment_method"
            isDeliveryAddressRequired && billingAddressId == null -> "billing_address"
            else -> "replacements"
        }
        openSection(sectionToOpen)
        // Opens the same section again 50 ms later on the main looper, so every visibility event
        // is emitted a second time.
        Handler(Looper.getMainLooper()).postDelayed({ openSection(sectionToOpen) }, 50)
    }

    /**
     * Clears discountCode but leaves discountCodeValue as it is, then refreshes four sections.
     */
    override fun onPaymentMethodSelected(paymentMethod: String, cardName: String?, detail: String?) {
        paymentMethodId = paymentMethod
        paymentMethodName = cardName
        paymentMethodDetail = detail
        this@CheckoutFragmentViewModel.discountCode = null
        openSection(null)
        refreshSections(setOf("payment_method", "replacements", "notes", "recap"))
    }

    /**
     * After the base class handles the error, the payment section is opened again.
     */
    override fun onPaymentError(exception: Exception) {
        super.onPaymentError(exception)
        openSection("payment_method")
    }

    /**
     * Each flag acts only when the error data holds a Boolean true, and missing or non-Boolean
     * values are ignored. For example, reset_delivery_address and reset_discount_code both true
     * give dirty = {delivery_address, recap}, and the set keeps recap only once. The base class
     * handles the error last.
     */
    override fun onRequestError(error: Throwable, responseError: ErrorResponse<Map<String, Any>>) {
        val dirty = mutableSetOf<String>()

        (responseError.data?.get("reset_availability") as? Boolean)
            ?.takeIf { it } ?.let {
                storeSlug = null
                storeId = null
                notes = null
                deliverySlotHour = null
                deliverySlotId = null
                deliverySlotPrice = null
                orderTotal = null
                deliveryFee = null
                deliverySlotReference = null
                resetDeliverySlotEventLive.value = Event(true)
                dirty.add("delivery_slot")
                dirty.add("recap")
            }

        (responseError.data?.get("reset_delivery_address") as? Boolean)
            ?.takeIf { it } ?.let {
                deliveryAddressValue = null
                resetDeliveryAddressEventLive.value = Event(true)
                dirty.add("delivery_address")
                dirty.add("recap")
            }

        (responseError.data?.get("reset_payment_method") as? Boolean)
            ?.takeIf { it } ?.let {
                paymentMethodId = null
                resetPaymentMethodEventLive.value = Event(true)
                dirty.add("payment_method")
                dirty.add("recap")
            }

        (responseError.data?.get("reset_billing_address") as? Boolean)
            ?.takeIf { it } ?.let {
                // A billing reset marks payment_method as dirty, since no separate billing section
                // is refreshed.
                billingAddressId = null
                resetBillingAddressEventLive.value = Event(true)
                dirty.add("payment_method")
            }

        (responseError.data?.get("reset_discount_code") as? Boolean)
            ?.takeIf { it } ?.let {
                // Tracking runs before discountCodeValue is cleared, because trackDiscountCode
                // reads that value. It still sends nothing unless isDiscountCodeApplied is true.
                trackDiscountCode(this, false, false, responseError.data?.get("reset_discount_reason") as? String)
                discountCodeValue = null
                resetDiscountCodeEventLive.value = Event(true)
                dirty.add("recap")
            }

        if (dirty.isNotEmpty()) {
            refreshSections(dirty)
        }
        super.onRequestError(error, responseError)
    }

    /**
     * Hands the base class the Google Pay selection event that onDataLoaded fills.
     */
    override fun googlePaySelectedEvent() = paymentEventLive

    /**
     * Looks for a google_pay entry in the server's list before any filtering. Any other data type
     * gives false.
     */
    override fun hasGooglePay(data: BaseCheckoutData): Boolean {
        if (data is CheckoutData) {
            val googlePayData =
                data.paymentMethod?.paymentMethods?.firstOrNull { it.name == "google_pay" }
            if (googlePayData != null) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the same values as confirmCheckout, but not the Google Pay availability or token.
     */
    override fun isCheckoutReady(): Boolean =
        storeId != null && storeSlug != null && orderTotal != null && deliveryFee != null && deliveryAddressValue != null
            && paymentMethodId?.takeIf { it != "stripe_credit_card" || paymentMethodName != null } != null

    /**
     * Hands the base class the store id read from the navigation arguments, not the mutable
     * storeId.
     */
    override fun storeIdArgument() = storeIdArg

    /**
     * Compares the method id, which holds the method's name.
     */
    override fun isGooglePaySelected() = paymentMethodId == "google_pay"

    /**
     * True when any slot-derived value is missing, the same test as the first branch of
     * showFirstMissingSection.
     */
    private fun storeSlugValueMissing() =
        orderTotal == null || deliveryFee == null || storeId == null || storeSlug == null

    /**
     * Does nothing when the address is unchanged, unless forceDirty is true. For example,
     * selecting the current address "a1" again with forceDirty false does not refresh.
     */
    fun onDeliveryAddressSelected(deliveryAddress: String, forceDirty: Boolean) {
        if (!forceDirty && deliveryAddressValue == deliveryAddress) return

        deliveryAddressValue = deliveryAddress
        openSection(null)
        refreshSections(setOf("delivery_address", "meal_vouchers", "replacements", "notes", "recap"))
    }

    /**
     * Fires the missing event for the first gap and opens that section. When nothing is missing,
     * it returns without touching visibility, and it does not check meal vouchers or billing.
     */
    fun showFirstMissingSection() {
        val section = when {
            storeId == null || storeSlug == null || orderTotal == null || deliveryFee == null -> {
                missingDeliverySlotEventLive.value = Event(true)
                "delivery_slot"
            }

            deliveryAddressValue == null -> {
                missingDeliveryAddressEventLive.value = Event(true)
                "delivery_address"
            }

            paymentMethodId == null
                    || paymentMethodId == "stripe_credit_card" && paymentMethodName == null -> {

                missingPaymentMethodEventLive.value = Event(true)
                "payment_method"
            }

            else -> return
        }
        openSection(section)
    }

    /**
     * A map-enabled view starts with no address. cj_event is read on the given dispatcher while
     * the refresh below starts at once. cjEventId is used only by confirmCheckout, and any other
     * result type leaves it as it was.
     */
    fun viewCreated(isMapEnabled: Boolean) {
        if (isMapEnabled) {
            deliveryAddressValue = null
        }
        viewModelScope.launch(dispatchers) {
            when (val result = storageViewModel.read(StorageType.DEFAULT, "cj_event")) {
                is h_2<*> -> {
                    cjEventId = result.e as String?
                }
            }
        }
        refreshSections(null)
    }

    fun subscribe() {
        viewModelScope.launch {
            // A non-null result turns replacements on for later requests and fires the event, but
            // starts no refresh here.
            val result: String? = executeRequest(true) { stripeConfigRepository.subscribe() }
            if (result != null) {
                isReplacementsEnabled = true
                subscribeErrorEventLive.value = Event(true)
            }
        }
    }

    /**
     * Shows at most one section, and null hides them all. For billing_address, no payment-method
     * visibility event is sent, while any other value, null included, sends false for the payment
     * method. billingAddressVisible is only ever set to true here.
     */
    fun openSection(section: String?) {
        deliverySlotVisibleLive.value = Event(section == "delivery_slot")
        deliveryAddressVisibleLive.value = Event(section == "delivery_address")
        mealVouchersVisibleLive.value = Event(section == "meal_vouchers")
        when {
            section == "payment_method" -> paymentMethodVisibleLive.value = Event(true)
            section == "billing_address" -> billingAddressVisibleLive.value = Event(true)
            else -> paymentMethodVisibleLive.value = Event(false)
        }
        notesVisibleLive.value = Event(section == "notes")
        replacementsVisibleLive.value = Event(section == "replacements")
    }

    companion object {

        /**
         * Static so it takes the model explicitly. It sends at most one event per applied code.
         * For example, after onDiscountCodeApplied("X"), the first call sends discount_code X and
         * clears the flag, so a second call sends nothing. The rejection reason is added only when
         * a message is given.
         */
        @JvmStatic
        fun trackDiscountCode(
            model: CheckoutFragmentViewModel,
            value: Boolean = false,
            isAutomatic: Boolean = false,
            message: String? = null
        ) {
            model.discountCodeValue?.takeIf { model.isDiscountCodeApplied }?.let {
                model.isDiscountCodeApplied = false
                model.trackingService.trackEvent(
                    "checkout_discount_code",
                    hashMapOf<String, Any>(
                        "discount_code" to it,
                        "accepted" to value,
                        "automatic" to isAutomatic
                    ).apply {
                        message?.let { put("rejection_reason", it) }
                    }
                )
            }
        }
    }
}
