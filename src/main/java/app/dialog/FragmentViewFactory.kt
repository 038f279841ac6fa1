/*
 * Builds the view for one of three fragment screens and connects a view model to it. The
 * constructor's integer picks the screen: 0 for the widget dialog, 1 for the profile-updated
 * confirmation, and anything else for checkout. Each branch inflates its layout, attaches it to
 * parent only if asked, and takes the fragment hosted by the root container. It then casts
 * viewModel to that screen's type and registers observers on the fragment's view lifecycle before
 * returning a binding object. The checkout branch also passes store and location ids to child view
 * models and starts the first load.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.PushUiCallback
import app.architecture.bindActions
import app.barcodesearch.SwitchCallback
import app.bridge3.ProductProfileCallbacks
import app.checkout.ui.ClickHandler
import app.components.MultiActionCallback
import app.components.MultiUpdateCallback
import fragmentview.ActionDispatchFunction
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import app.dynamictext.observeWith
import app.feature.pickingcompleted.DispatchingLambda
import app.navigation.DispatchingCallback
import app.view.binding.FragmentHostX
import app.view.binding.FragmentSwitchO
import checkout.CheckoutAddressCallback
import checkout.CheckoutDeleteHandler
import checkout.CheckoutDeliveryHandler
import checkout.CheckoutErrorHandler
import checkout.CheckoutErrorModelHandler
import checkout.CheckoutHourCallback
import checkout.NormeLioHandler
import checkout.CheckoutPanelCallback
import checkout.CheckoutSelectionHandler
import checkout.CheckoutSlotHandler
import checkout.CheckoutViewModel
import checkout.DeliveryAddressListener
import checkout.PaymentListener
import checkout.ViewCreatedCoroutine
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationFragment
import profile.confirmation.ProfileUpdatedViewModel
import qg.g_2

/**
 * Acts as a function of (inflater, parent, attach flag). viewModel must have the type that field
 * selects, because every branch casts it unchecked and throws ClassCastException otherwise. The
 * fragment's view must already exist when invoke runs, since each branch reads viewLifecycleOwner.
 */
class FragmentViewFactory(
    private val viewModel: ViewModel,
    private val field: Int
) : Function3<LayoutInflater, ViewGroup, Boolean, Any> {
    override fun invoke(
        virtualView: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): Any = when (field) {
        0 -> {
            val view = virtualView.inflate(2131493064, parent, false)
            // The layout is always inflated unattached, so it joins parent only here, when
            // attachToParent is true; the other two branches follow the same pattern.
            if (attachToParent) {
                parent.addView(view)
            }
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // Throws ClassCastException if the layout's root is not a FragmentContainerView; the
            // fragment is then read from that container.
            val container = view as FragmentContainerView
            val binding = FragmentSwitchO(container, container, 1)
            val fragment = container.getFragment<WidgetDialogFragment>()
            val vm = viewModel as WidgetDialogViewModel
            // The view model is set on the fragment before any observer is registered, so it is in
            // place when the first value is delivered.
            fragment.viewModel = vm
            val widget = vm.widget
            // Every observer is bound to the fragment's view lifecycle, so it is removed when that
            // view is destroyed rather than when the fragment is.
            widget.switchState.observe(fragment.viewLifecycleOwner, Observer(SwitchCallback(fragment, 2)))
            widget.dispatchEvents.observe(fragment.viewLifecycleOwner, Observer(DispatchingCallback(fragment, 2)))
            widget.pushUi.observe(fragment.viewLifecycleOwner, Observer(PushUiCallback(fragment, 2)))
            widget.clicks.observe(fragment.viewLifecycleOwner, Observer(ClickHandler(vm, 2)))
            widget.actions.observe(fragment.viewLifecycleOwner, Observer(MultiActionCallback(fragment, 2)))
            widget.updates.observe(fragment.viewLifecycleOwner, Observer(MultiUpdateCallback(fragment, 4)))
            observeWith(widget.profileEvents, fragment.viewLifecycleOwner, ProductProfileCallbacks(fragment, 2))
            bindActions(vm, fragment)
            binding
        }
        // Unlike the other branches, this one stores no view model on the fragment and does not
        // call bindActions; it observes only errors, loading and the screen value.
        1 -> {
            val view = virtualView.inflate(2131493040, parent, false)
            if (attachToParent) {
                parent.addView(view)
            }
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val container = view as FragmentContainerView
            val binding2 = FragmentHostX(container, container)
            val fragment2 = container.getFragment<ProfileUpdatedConfirmationFragment>()
            val vm2 = viewModel as ProfileUpdatedViewModel
            val lo = fragment2.viewLifecycleOwner
            observeErrors(vm2, lo, fragment2)
            val lo2 = fragment2.viewLifecycleOwner
            observeLoading(vm2, lo2, fragment2)
            val observable = vm2.screen
            observable.observe(fragment2.viewLifecycleOwner, Observer(fragment2::setScreen))
            binding2
        }
        else -> {
            val view = virtualView.inflate(2131492988, parent, false)
            if (attachToParent) {
                parent.addView(view)
            }
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val container = view as FragmentContainerView
            val binding3 = FragmentSwitchO(container, container, 0)
            val fragment3 = container.getFragment<CheckoutFragment>()
            val vm3 = viewModel as CheckoutViewModel
            // recapController is set before observeViewModel and is read back below to start the
            // first load.
            fragment3.recapController = vm3
            fragment3.observeViewModel(vm3)
            observeWith(vm3.dispatchEvent, fragment3.viewLifecycleOwner, DispatchingLambda(fragment3, 7))
            observeWith(vm3.notesEvent, fragment3.viewLifecycleOwner, NormeLioHandler(fragment3, 1))
            observeWith(vm3.panelEvent, fragment3.viewLifecycleOwner, CheckoutPanelCallback(fragment3, 1))
            val lo3 = fragment3.viewLifecycleOwner
            // The five data streams reach the fragment's bind methods by method reference, while
            // events go through observeWith with a callback object.
            vm3.deliverySlotData.observe(lo3, Observer(fragment3::bindDeliverySlotData))
            val lo4 = fragment3.viewLifecycleOwner
            vm3.deliveryAddressData.observe(lo4, Observer(fragment3::bindDeliveryAddressData))
            val lo5 = fragment3.viewLifecycleOwner
            vm3.mealVouchersData.observe(lo5, Observer(fragment3::bindMealVouchersData))
            val lo6 = fragment3.viewLifecycleOwner
            vm3.paymentMethodData.observe(lo6, Observer(fragment3::bindPaymentMethodData))
            val lo7 = fragment3.viewLifecycleOwner
            vm3.notesData.observe(lo7, Observer(fragment3::bindNotesData))
            observeWith(vm3.profileEvent, fragment3.viewLifecycleOwner, ProductProfileCallbacks(fragment3, 8))
            observeWith(vm3.selectionEvent, fragment3.viewLifecycleOwner, CheckoutSelectionHandler(fragment3, 1))
            observeWith(vm3.slotEvent, fragment3.viewLifecycleOwner, CheckoutSlotHandler(fragment3, 1))
            observeWith(vm3.deliveryAddressEvent, fragment3.viewLifecycleOwner, DeliveryAddressListener(fragment3, 1))
            observeWith(vm3.addressEvent, fragment3.viewLifecycleOwner, CheckoutAddressCallback(fragment3, 1))
            observeWith(vm3.deleteEvent, fragment3.viewLifecycleOwner, CheckoutDeleteHandler(fragment3, 1))
            observeWith(vm3.deliveryEvent, fragment3.viewLifecycleOwner, CheckoutDeliveryHandler(fragment3, 2))
            observeWith(vm3.actionEvent, fragment3.viewLifecycleOwner, ActionDispatchFunction(fragment3, 6))
            observeWith(vm3.paymentEvent, fragment3.viewLifecycleOwner, PaymentListener(fragment3, 0))
            observeWith(vm3.errorEvent, fragment3.viewLifecycleOwner, CheckoutErrorHandler(fragment3, 1))
            observeWith(vm3.switchEvent, fragment3.viewLifecycleOwner, SwitchCallback(fragment3, 8))
            observeWith(vm3.errorModelEvent, fragment3.viewLifecycleOwner, CheckoutErrorModelHandler(fragment3, vm3))
            val lo8 = fragment3.viewLifecycleOwner
            vm3.alerts.observe(lo8, Observer(fragment3::setAlerts))
            observeWith(vm3.hourEvent, fragment3.viewLifecycleOwner, CheckoutHourCallback(fragment3, 1))
            bindActions(vm3, fragment3)

            // Read the flag left by the address verification screen, then clear it.
            val addressVerificationCanceled = fragment3.rootActivity?.navController?.g()?.b()
                ?.b("ADDRESS_VERIFICATION_CANCELED") as Boolean? ?: false
            // The read above yields false when any call in the chain returns null; a stored value
            // that is not a Boolean throws ClassCastException.
            fragment3.rootActivity?.navController?.g()?.b()?.e(null, "ADDRESS_VERIFICATION_CANCELED")

            // Both child view models take the same location and store ids from the checkout view
            // model before the first load starts.
            val deliverySlotViewModel = fragment3.deliverySlotViewModel
            val locationId = vm3.locationId
            val storeId = vm3.storeId
            deliverySlotViewModel.locationId = locationId
            deliverySlotViewModel.storeId = storeId
            val mealVoucherViewModel = fragment3.mealVoucherViewModel
            mealVoucherViewModel.locationId = locationId
            mealVoucherViewModel.storeId = storeId
            val recapController = fragment3.recapController
            // recapController is a settable property, so it is checked again here; if it is null,
            // no load starts and the canceled flag has no effect.
            if (recapController != null) {
                val isCanceled = addressVerificationCanceled
                // If the flag is true, addressVerification is cleared before the load; if it is
                // false or missing, addressVerification is kept.
                if (isCanceled) {
                    recapController.addressVerification = null
                }

                // viewModelScope is cancelled when the view model is cleared, so work started in
                // it can outlive the fragment's view but not the view model.
                val lifecycleScope = recapController.viewModelScope

                val action = ViewCreatedCoroutine(recapController, null)

                val context = recapController.analyticsHelper

                g_2.b(lifecycleScope, context, null, action, 2)
                // refresh(null) runs on every checkout build where recapController is non-null,
                // right after the coroutine is handed off.
                recapController.refresh(null)
            }
            binding3
        }
    }
}
