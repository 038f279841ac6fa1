/*
 * Drives the payment method part of checkout: card handling is delegated to CardDelegateImpl,
 * which calls back into this view model through a listener installed at construction. updateState
 * builds the shared checkout UI state from selectedMethod, showing the chosen name and items
 * unless editing. Choosing a method emits a card info event, an optional message event and
 * tracking, then tells the checkout listener. Observers read the many LiveData streams through
 * read-only aliases of the mutable ones.
 */
package it.rallenex.rallenex.feature.checkout.paymentmethod

import tracking.TrackingService
import it.rallenex.rallenex.data.address.AddressRepository
import O8.BillingAddressFields
import W8.PaymentStorage
import W8.PaymentStorageImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import d9.CardInfo
import d9.CardEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import e9.CardFormEvent
import hb.CardFields
import hb.CardDelegate
import hb.CardDelegateImpl
import ia.CheckoutListener
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import ja.CheckoutBaseViewModel
import javax.inject.Inject
import sd.RequestDelegate
import app.resource.Event
import ld.toText
import ld.toBulletList
import oa.DeleteSource
import ta.PaymentMethodListenerImpl

@HiltViewModel
class CheckoutPaymentMethodViewModel @Inject constructor(
    storage: PaymentStorageImpl,
    billingAddressFields: AddressRepository,
    val cardFields: CardFields,
    deleteSource: DeleteSource,
    trackingService: TrackingService,
    requestDelegate: RequestDelegate,
    private val delegate: CardDelegateImpl
) : CheckoutBaseViewModel(trackingService,requestDelegate)
,CardDelegate by delegate {

    /**
     * The injected concrete types are kept under their interfaces, so the rest of the class sees
     * only those.
     */
    private val storage: PaymentStorage = storage
    val billingAddressFields: BillingAddressFields = billingAddressFields

    /**
     * While null, selecting a method still emits events and tracking but notifies no checkout.
     */
    var listener:CheckoutListener? =null

    /**
     * Read from companion objects, so every instance shares the same LiveData rather than one
     * scoped to this view model.
     */
    val cardFieldsLiveData = CardFields.liveData
    val deleteSourceLiveData = DeleteSource.liveData

    /**
     * Each MutableLiveData below has a LiveData-typed alias pointing to the same object, for
     * observers that must not post values.
     */
    val paymentMethodEvent = MutableLiveData<Event<CardInfo?>>()
    val paymentMethodEventState: LiveData<Event<CardInfo?>> = paymentMethodEvent

    val creditCardFormEvent = MutableLiveData<Event<CreditCardForm?>>()
    val creditCardFormEventState: LiveData<Event<CreditCardForm?>> = creditCardFormEvent

    val cardFormEvent = MutableLiveData<Event<CardFormEvent?>>()
    val cardFormEventState: LiveData<Event<CardFormEvent?>> = cardFormEvent

    val cardNumberEvent = MutableLiveData<Event<String?>>()
    val cardNumberEventState: LiveData<Event<String?>> = cardNumberEvent

    val cardSavedEvent = MutableLiveData<Event<Boolean?>>()
    val cardSavedEventState: LiveData<Event<Boolean?>> = cardSavedEvent

    val cardDeletedEvent = MutableLiveData<Event<Boolean?>>()
    val cardDeletedEventState: LiveData<Event<Boolean?>> = cardDeletedEvent

    val extraMethodsEvent = MutableLiveData<Event<ExtraPaymentMethodsData?>>()
    val extraMethodsEventState:LiveData<Event<ExtraPaymentMethodsData?>> =extraMethodsEvent

    val covidMessageEvent= MutableLiveData<Event<List<DynamicStringComponent>?>>()
    val covidMessageEventState = covidMessageEvent

    val cvvEvent = MutableLiveData<String>()
    val cvvEventState: LiveData<String> = cvvEvent

    val expiryEvent = MutableLiveData<String>()
    val expiryEventState: LiveData<String> = expiryEvent

    val holderEvent = MutableLiveData<String>()
    val holderEventState: LiveData<String> = holderEvent

    val textEvent = MutableLiveData<Text>()
    val textEventState: LiveData<Text> = textEvent

    val boolEvent = MutableLiveData<Boolean>()
    val boolEventState: LiveData<Boolean> = boolEvent

    val stringEvent = MutableLiveData<String?>()
    val stringEventState: LiveData<String?> = stringEvent

    val methodsEvent = MutableLiveData<List<PaymentMethod?>>()
    val methodsEventState: LiveData<List<PaymentMethod?>> = methodsEvent

    val addressesEvent = MutableLiveData<List<BillingAddress?>>()
    val addressesEventState: LiveData<List<BillingAddress?>> = addressesEvent

    val cardEvent = MutableLiveData<CardEvent>()
    val cardEventState: LiveData<CardEvent> = cardEvent

    val checkboxEvent = MutableLiveData<Event<Boolean?>>()
    val checkboxEventState: LiveData<Event<Boolean?>> = checkboxEvent

    /**
     * Set by the owning checkout; updateState does nothing until it is non-null.
     */
    var selectedMethod: CheckoutPaymentMethod? =null

    init {
        // Installed in init so that the delegate's callbacks reach this view model from the start.
        delegate.listener = PaymentMethodListenerImpl(this)
    }

    override fun updateState() {
        // Nothing is pushed until the checkout sets selectedMethod.
        selectedMethod?.let { method ->
            val uiState=currentState
            val selection = method.selection
            // The selected values are shown only while not editing
            val text = selection?.name?.takeIf { !uiState.isEditing } ?: method.name
            // Unlike the text, items have no fallback: while editing, or with no selection, items
            // is null and the state gets no bullet list. Example: editing with a selection shows
            // method.name and no items.
            val items = selection?.items?.takeIf { !uiState.isEditing }
            val newState = uiState.copy(text = text.toText(),
                items = items?.toBulletList())
            uiStateFlow.value = newState
        }
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {

        // Effects run in a fixed order: card info event, optional message, tracking, then the
        // listener.
        paymentMethodEvent.value=Event(CardInfo(
            paymentMethod.name,
            paymentMethod.cardId,
            paymentMethod.externalPaymentId
        ))

        // Without a message no event is posted, so observers keep the previous one.
        paymentMethod.covidMessage?.let {
            covidMessageEvent.value=Event(it)
        }
        paymentMethod.tracking?.forEach { it ->
            trackingService.track(it)
        }
        // The listener receives the same three fields that went into CardInfo.
        listener?.onPaymentMethodSelected(paymentMethod.name,paymentMethod.cardId,paymentMethod.externalPaymentId)
    }

    companion object {
        private val ALLOWED_METHOD_IDS = setOf(
            "google_pay", "stripe_credit_card", "tpay", "cash", "pos"
        )
    }
}
