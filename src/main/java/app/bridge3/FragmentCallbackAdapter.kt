/*
 * Packs several one-argument callbacks into a single function-reference class, with the stored
 * branch number choosing the work on each invoke. Branch 0 passes a continuation to
 * AccountActions.forgotPassword, and branch 3 sets a toolbar title. The other branches update
 * claim items, remove a filter, bind the delivery-slot section, fill the add-card form, bind the
 * checkout recap, list extra payment methods, or select a shopping-list widget. Casts are
 * unchecked and fail only at invoke time.
 */
package app.bridge3

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.account.AccountActions
import app.checkout.state.CheckoutSectionData
import app.checkout3.CheckoutBaseFragment
import app.cta.setCallToAction
import app.dynamictext.toStyledText
import app.filters2.FiltersViewModel
import app.payments.PaymentMethodClickCallback
import app.text.setFormattedText
import app.ui.callbacks.CallToActionCallback
import checkout.SlotActionCallback
import checkout.SlotClickCallback
import checkout.deliveryslot.LoadAvailabilityCoroutine
import checkout.paymentmethods.PaymentMethodAdapter
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliverySlot
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsFragment
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Riferimenti a funzione riuniti in un'unica classe: [branch] sceglie quale chiamata eseguire sul destinatario.
 */
class FragmentCallbackAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {
    val branch: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        branch: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.branch = branch
    }

    /**
     * Branch 3 records Toolbar.setTitle as the reference, and any other branch records
     * forgotPassword. This holds even for branches whose invoke case calls something else.
     */
    constructor(receiver: Any?, branch: Int) : super(
        1,
        receiver,
        if (branch == 3) Toolbar::class.java else AccountActions::class.java,
        if (branch == 3) "setTitle" else "forgotPassword",
        if (branch == 3) "setTitle(Ljava/lang/CharSequence;)V" else "forgotPassword(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ) {
        this.branch = branch
    }

    /**
     * Only branch 0 returns the forwarded call's own result. Every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (branch) {
        // Chiamata diretta della funzione sospesa con la continuation ricevuta.
        0 -> (AccountActions::forgotPassword as (AccountActions, Continuation<Any?>) -> Any?)(
            receiver as AccountActions,
            p1 as Continuation<Any?>
        )
        1 -> { (receiver as OrderClaimFragment).claimDelegate.setItems(p1 as List<Widget>); Unit }
        2 -> {
            val term = p1 as FilterTerm
            val viewModel = receiver as FiltersViewModel
            viewModel.removeFilter(term)
            // The close button is turned on only when no selected filters remain and filtersCount
            // is null or empty. Removing the last term while filtersCount is non-empty leaves the
            // button as it was.
            if (viewModel.selectedFilters.isEmpty()) {
                val filtersCount = viewModel.uiState.value.filtersCount
                if (filtersCount.isNullOrEmpty()) {
                    viewModel.setShowCloseButton(true)
                }
            }
            Unit
        }
        // The argument may be null, which sets a null title.
        3 -> { (receiver as Toolbar).title = p1 as CharSequence?; Unit }
        4 -> {
            val sectionData = p1 as CheckoutSectionData
            val fragment = receiver as CheckoutFragment
            val slotSection = fragment.binding.deliverySlotSection
            // The slot handlers are reassigned each time section data arrives.
            slotSection.onSlotClick = SlotClickCallback(fragment, 2)
            slotSection.onSlotActionClick = SlotActionCallback(fragment, 2)
            val viewModel = fragment.deliverySlotViewModel
            val slot = sectionData.data as CheckoutDeliverySlot
            viewModel.deliverySlot = slot
            val shopId = viewModel.shopId
            val addressId = viewModel.addressId
            // Availability loading starts only when both ids are known. launch returns at once, so
            // the steps below run against the availability state held at that moment.
            if (shopId != null && addressId != null) {
                viewModel.viewModelScope.launch(
                    block = LoadAvailabilityCoroutine(viewModel, shopId, addressId, null) as suspend CoroutineScope.() -> Unit
                )
            }
            viewModel.refreshSection()
            // Validity is taken from the slot and any error is cleared. A present selection then
            // also marks the section completed and keeps this validity.
            viewModel.sectionState.value =
                viewModel.currentSectionState().copy(isValid = slot.isValid, errorMessage = null)
            val selection = slot.selection
            if (selection != null) {
                viewModel.sectionState.value =
                    viewModel.currentSectionState().copy(isCompleted = true, errorMessage = null)
                val availability = viewModel.availability
                // The day is matched by date, and the hour by slotId across all of that day's
                // sections. If the date has no day, both end up null and replace any earlier
                // selectedDay and selectedHour.
                val day = availability.currentState().days.firstOrNull { selection.date == it.date }
                val hour = day?.sections?.flatMap { it.hours }?.firstOrNull { it.slotId == selection.slotId }
                availability.state.value = availability.currentState().copy(selectedDay = day, selectedHour = hour)
                // The selection's time range, price, discount and label are copied onto the view
                // model.
                viewModel.slotFrom = selection.from
                viewModel.slotTo = selection.to
                viewModel.slotPrice = selection.price
                viewModel.slotDiscount = selection.discount
                viewModel.slotLabel = selection.label
            }
            val callToActionCallback = CallToActionCallback(fragment, 3)
            val callToActionView = slotSection.callToActionView
            val callToAction = slot.callToAction
            // The call-to-action view is shown only when the slot carries one, and is hidden
            // otherwise.
            if (callToAction != null) {
                callToActionView.visibility = View.VISIBLE
                callToActionView.setCallToAction(callToAction, onClick = callToActionCallback)
            } else {
                callToActionView.visibility = View.GONE
            }
            Unit
        }
        5 -> {
            val form = p1 as CreditCardForm
            val fragment = receiver as AddCreditCardFragment
            val binding = fragment.binding
            val content = binding.content
            // The progress indicator is hidden once the form content arrives.
            content.progressView.visibility = View.GONE
            binding.header.toolbar.title = form.title
            val disclaimerText = content.disclaimerText
            setFormattedText(disclaimerText, form.disclaimer, disclaimerText)
            val buttonText = toStyledText(form.buttonSave)
            content.saveButton.text = buttonText
            Unit
        }
        6 -> { (receiver as CheckoutBaseFragment).bindRecap(p1 as CheckoutRecap); Unit }
        7 -> {
            val fragment = receiver as ExtraPaymentMethodsFragment
            val binding = fragment.binding
            // Each delivered list builds a new adapter, which replaces the previous one on the
            // list view.
            val adapter = PaymentMethodAdapter(p1 as List<PaymentMethod>, PaymentMethodClickCallback(fragment, 7))
            binding.paymentMethodsList.adapter = adapter
            Unit
        }
        else -> { (receiver as ShoppingListsFragment).delegate.select(p1 as Widget); Unit }
    }
}
