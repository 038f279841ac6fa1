/*
 * Inflates one of two fragment host layouts, binds it and hooks the hosted fragment to the
 * supplied ViewModel, returning the binding typed as Any. The root view is always inflated
 * detached and is added to the parent only when the flag asks for it. Every LiveData is observed
 * with the fragment's viewLifecycleOwner, which Android only provides while the fragment has a
 * view, so the fragment must already have created its view when invoke runs.
 */
package jallavo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import architecture.bindActions
import app.view.binding.FragmentHostBinding as EditOrderCheckoutHostBinding
import app.view.binding.FragmentHostBinding as ProductNotesHostBinding
import app.auth.ResultCallbackDispatcher
import app.checkout.viewmodel.EditOrderCheckoutViewModel
import dynamictext.observeErrors
import dynamictext.observeLoading
import app.dynamictext.observeMessage
import dynamictext.observeVisibility
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment
import util.takeIfNotBlank

// kind 0 builds the product notes host, any other kind the edit-order checkout host
class FragmentViewFactory(private val viewModel: ViewModel, private val kind: Int) : (LayoutInflater, ViewGroup, Boolean) -> Any {
  /**
   * Only kind 0 has a branch, and that branch returns, so every other kind falls through to the
   * edit-order code below.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): Any {
    when (kind) {
      0 -> {
        // The parent is passed only for layout params; with attachToParent false the caller gets
        // an unattached root and must add it itself.
        val rootView = inflater.inflate(2131493038, parent, false)
        if (attachToParent) {
          parent.addView(rootView)
        }
        val binding = ProductNotesHostBinding.bind(rootView)
        val fragment = binding.root.getFragment<JallaVoFragment>()
        // Kind 0 requires a JallaVoViewModel; any other ViewModel throws ClassCastException
        // at this cast.
        fragment.viewModelFactory = viewModel as JallaVoViewModel
        (viewModel as JallaVoViewModel).observeErrors(fragment.viewLifecycleOwner, fragment)
        (viewModel as JallaVoViewModel).observeLoading(fragment.viewLifecycleOwner, fragment)
        (viewModel as JallaVoViewModel).observeVisibility(fragment.viewLifecycleOwner, fragment)
        (viewModel as JallaVoViewModel).observeMessage(fragment.viewLifecycleOwner, fragment::showSnackBar)
        (viewModel as JallaVoViewModel).args.notes?.takeIfNotBlank()?.let {
          // Existing notes are capped at 255 characters
          val editableValue = it.take(255)
          // The let body runs only when takeIfNotBlank returns non-null; a null notes value leaves
          // the input untouched.
          fragment.binding.notesInput.setText(editableValue, TextView.BufferType.EDITABLE)
        }
        val screenData = (viewModel as JallaVoViewModel).screen
        val owner = fragment.viewLifecycleOwner
        val arg = fragment::setLabels
        val observer = Observer(arg)
        // setLabels runs on each screen emission, and also for a value the ViewModel set before
        // this call, because LiveData hands its latest value to a newly active observer.
        screenData.observe(owner, observer)
        return binding
      }
    }
    val rootView = inflater.inflate(2131492996, parent, false)
    if (attachToParent) {
      parent.addView(rootView)
    }
    val binding = EditOrderCheckoutHostBinding.bind(rootView)
    val fragment = binding.root.getFragment<EditOrderCheckoutFragment>()
    // A ViewModel of any other type throws ClassCastException here; the presenter is assigned
    // before any wiring, so the fragment's later calls through presenter see this instance.
    val editOrderViewModel = viewModel as EditOrderCheckoutViewModel?
    fragment.presenter = editOrderViewModel
    if (editOrderViewModel != null) {
      // The ViewModel is bound to the fragment before any selection LiveData is observed.
      fragment.bindViewModel(editOrderViewModel)
      val deliverySlotSelection = editOrderViewModel.deliverySlotSelection
      val owner = fragment.viewLifecycleOwner
      val arg = fragment::setDeliverySlotLabels
      val observer = Observer(arg)
      deliverySlotSelection.observe(owner, observer)
      val deliveryAddressSelection = editOrderViewModel.deliveryAddressSelection
      val owner1 = fragment.viewLifecycleOwner
      val arg1 = fragment::setDeliveryAddressLabels
      val observer1 = Observer(arg1)
      deliveryAddressSelection.observe(owner1, observer1)
      val paymentMethodSelection = editOrderViewModel.paymentMethodSelection
      val owner2 = fragment.viewLifecycleOwner
      val arg2 = fragment::setPaymentMethodsLabels
      val observer2 = Observer(arg2)
      paymentMethodSelection.observe(owner2, observer2)
      val checkoutUpdates = editOrderViewModel.checkoutUpdates
      val owner3 = fragment.viewLifecycleOwner
      val arg3 = ResultCallbackDispatcher(fragment, 5)
      val observer3 = Observer(arg3)
      checkoutUpdates.observe(owner3, observer3)
      // Actions are bound after the four observers, so every callback is registered before the
      // fetch below starts.
      editOrderViewModel.bindActions(fragment)
      val checkoutPresenter = fragment.presenter
      if (checkoutPresenter != null) {
        // The fetch runs last, so checkout results it emits reach observers that are already
        // attached.
        checkoutPresenter.fetchCheckout(null)
      }
    }
    return binding
  }
}
