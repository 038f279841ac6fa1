/*
 * Packs several one-argument callbacks into a single function-reference class. The branch value is
 * fixed at construction, and on each invoke it decides which type the stored receiver is cast to
 * and what is done with the argument. Branch 0 passes a continuation to AccountActions.zenviRen.
 * The other branches select or remove a widget, add a filter, bind the checkout delivery-address
 * section, or show a message or an alert. Every cast is unchecked, so a receiver or argument of
 * the wrong type throws ClassCastException only when invoke runs.
 */
package app.bridge3

import androidx.appcompat.app.AlertDialog
import app.account.AccountActions
import app.checkout.state.AddressSummary
import app.checkout.state.CheckoutSectionData
import app.checkout3.CheckoutBaseFragment
import app.velralix.DeliveryModeCallback
import app.filters2.FiltersViewModel
import app.navigation.AddAddressCallback
import app.resource.Event
import checkout.AddressClickCallback
import checkout.AddressInfoCallback
import checkout.DeleteAddressCallback
import checkout.EditAddressCallback
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Riferimenti a funzione riuniti in un'unica classe: [branch] sceglie quale chiamata eseguire sul destinatario.
 */
class AddressCallbackAdapter2 : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Fixed for the object's lifetime and read only by invoke. Any value outside 0 to 5 falls
     * through to the shopping-list removal case.
     */
    val branch: Int

    /**
     * The reflection metadata goes straight to FunctionReferenceImpl, while branch is stored
     * separately. Nothing ties the recorded name and signature to the case invoke actually runs.
     */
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
     * This constructor always uses branch 0 and records AccountActions.zenviRen as the
     * reference.
     */
    constructor(receiver: Any?) : super(
        1,
        receiver,
        AccountActions::class.java,
        "zenviRen",
        "zenviRen(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ) {
        this.branch = 0
    }

    /**
     * Branch 0 returns the result of zenviRen as is, which for a suspend function may be the
     * suspension marker rather than a value. Every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (branch) {
        // Chiamata diretta della funzione sospesa con la continuation ricevuta.
        0 -> (AccountActions::zenviRen as (AccountActions, Continuation<Any?>) -> Any?)(
            receiver as AccountActions,
            p1 as Continuation<Any?>
        )
        1 -> { (receiver as OrderClaimFragment).claimDelegate.select(p1 as Widget); Unit }
        2 -> {
            val viewModel = receiver as FiltersViewModel
            viewModel.addFilter(p1 as FilterTerm)
            // The close button is turned on only if no filters are selected after the add has run.
            viewModel.setShowCloseButton(viewModel.selectedFilters.isEmpty())
            Unit
        }
        3 -> {
            val sectionData = p1 as CheckoutSectionData
            val fragment = receiver as CheckoutFragment
            val addressSection = fragment.binding.deliveryAddressSection
            // The section's click handlers are reassigned every time section data arrives. Each
            // handler wraps this fragment with its own fixed branch number.
            addressSection.onAddressClick = AddressClickCallback(fragment, 2)
            addressSection.onAddAddressClick = AddAddressCallback(fragment, 5)
            addressSection.onEditAddressClick = EditAddressCallback(fragment, 2)
            addressSection.onDeleteAddressClick = DeleteAddressCallback(fragment, 2)
            addressSection.onDeliveryModeClick = DeliveryModeCallback(fragment, 7)
            addressSection.onInfoClick = AddressInfoCallback(fragment, 2)
            val viewModel = fragment.deliveryAddressViewModel
            // The section data must hold a CheckoutDeliveryAddress, or this cast throws.
            val deliveryAddress = sectionData.data as CheckoutDeliveryAddress
            viewModel.deliveryAddress = deliveryAddress
            viewModel.refreshSection()
            viewModel.instructions.value = deliveryAddress.instructions
            viewModel.summary.value = AddressSummary(deliveryAddress.title, deliveryAddress.subtitle)
            val addresses = deliveryAddress.addresses
            // Only one of the two events is posted, so the other keeps whatever event it last
            // held.
            if (addresses.isEmpty()) {
                viewModel.showEmptyState.value = Event(true)
            } else {
                viewModel.showAddressList.value = Event(true)
            }
            viewModel.addresses.value = addresses
            viewModel.disclaimer.value = deliveryAddress.disclaimer
            // Validity comes from the server data and any error is cleared. A matching selection
            // below may then overwrite this state with a completed one.
            viewModel.sectionState.value =
                viewModel.currentSectionState().copy(isValid = deliveryAddress.isValid, errorMessage = null)
            // The selection counts only if it exists, has an addressId, and that id is in the
            // address list. If the id is "A" and no address has id "A", the selection is cleared.
            val selection = deliveryAddress.selection
            if (selection != null) {
                val selectedId = selection.addressId
                if (selectedId != null) {
                    val selected = addresses.firstOrNull { it.id == selectedId }
                    if (selected != null) {
                        viewModel.sectionState.value = viewModel.currentSectionState()
                            .copy(isCompleted = true, isValid = true, errorMessage = null)
                        val id = selected.id
                        viewModel.selectedAddressEvent.value = Event(id)
                        val savedAddress = viewModel.savedAddress
                        // Tracciamento solo per l'indirizzo appena salvato.
                        if (savedAddress != null && savedAddress.id == id) {
                            selected.trackings?.forEach { tracking ->
                                viewModel.tracker.track(tracking)
                            }
                        }
                        // The saved address is reset once any selection matches, so its trackings
                        // are sent at most once.
                        viewModel.savedAddress = null
                    } else {
                        viewModel.clearSelection()
                    }
                } else {
                    viewModel.clearSelection()
                }
            } else {
                viewModel.clearSelection()
            }
            Unit
        }
        4 -> { (receiver as AddCreditCardFragment).showMessage2(p1 as CharSequence); Unit }
        5 -> {
            val message = p1 as String
            val context = (receiver as CheckoutBaseFragment).context
            // The context is null when the fragment is not attached, and then no dialog is shown.
            if (context != null) {
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("Ok", null)
                    .show()
            }
            Unit
        }
        else -> { (receiver as ShoppingListsFragment).delegate.remove(p1 as Widget); Unit }
    }
}
