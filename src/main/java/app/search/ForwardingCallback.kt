/*
 * Packs nine unrelated callbacks into one function object. selector, fixed at construction, picks
 * the branch, and receiver and the argument are cast to whatever that branch expects, so a
 * mismatched pair throws on the cast. The branches copy focus into a MutableState, forward to
 * PaymentReloadCallback, build a PromiseDisposable, report authentication errors, set up or hide a
 * picker, apply a payment method choice, forward a string, show an edit-order error and register a
 * UI action. Only selector 2 returns something other than Unit.
 */
package app.search

import brivarel.ActionFunction2
import brivarel.CheckableListAdapter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationPresenter
import app.checkout.state.PaymentMethodSelected
import app.architecture.UiAction
import app.dynamictext.ErrorMapper
import app.feature.promise.PromiseDisposable
import app.feature.promise.PromiseViewModel
import app.user.PickerData
import hilt.FragmentContextWrapper
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlinx.coroutines.launch
import plus.changepayment.PlusChangePaymentViewModel
import timber.log.Timber

/**
 * Forwards callbacks to the selected target.
 */
class ForwardingCallback(val receiver: Any, val selector: Int) : (Any?) -> Any {

    // Wraps an error callback that receives the error message.
    constructor(function: (String) -> Unit) : this(function, 6)

    override fun invoke(p0: Any?): Any {
        when (selector) {
            0 -> {
                val state = receiver as MutableState<Boolean>
                val focusState = p0 as FocusState
                state.value = focusState.isFocused
            }
            // A new PaymentReloadCallback is built on every call, so nothing carries over between
            // calls.
            1 -> PaymentReloadCallback(receiver as PlusChangePaymentViewModel)(p0)
            2 -> {
                val viewModel = receiver as PromiseViewModel
                // Returns early with the disposable; every other branch ends at the Unit return
                // below.
                return PromiseDisposable(viewModel)
            }
            3 -> {
                val presenter = receiver as AuthenticationPresenter
                val error = p0 as Throwable
                Timber.d(error)
                // The view is fetched twice, first to clear the current alert and then to show the
                // mapped message; a null view skips that step.
                val alert2 = presenter.getView2()
                alert2?.clearAlert()
                val alert = presenter.getView2()
                alert?.showMessage(ErrorMapper.toErrorResponse(error).message)
            }
            4 -> {
                val fragment = receiver as BrivaRelFragment
                // A null option hides the picker; a non-null option with no context changes
                // nothing and leaves the old visibility.
                val option = p0 as PickerData?
                if (option != null) {
                    val context = fragment.getContext()
                    if (context != null) {
                        val listener = ActionFunction2(fragment, 0)
                        val options = option.options
                        // The cast throws if the fragment's context is not a
                        // FragmentContextWrapper.
                        val wrapper = context as FragmentContextWrapper
                        val adapter = CheckableListAdapter(wrapper, options, listener)
                        fragment.getBinding20().pickerInput.setOnClickListener(
                            com.onetrust.otpublishers.headless.UI.fragment.j(fragment, 1)
                        )
                        fragment.getBinding20().pickerInput.setAdapter(adapter)
                        fragment.getBinding20().pickerInput.setHint(option.placeholder)
                        // On Android 0 is View.VISIBLE, set only after the adapter and hint are in
                        // place; the 8 below is View.GONE.
                        fragment.getBinding20().pickerContainer.setVisibility(0)
                    }
                } else {
                    fragment.getBinding20().pickerContainer.setVisibility(8)
                }
            }
            5 -> {
                val section = receiver as CheckoutPaymentMethodSection
                val selected = p0 as PaymentMethodSelected?
                if (selected?.selectedPaymentMethod != null) {
                    section.billingSectionContainer.setVisibility(8)
                    section.creditCardRadio.setChecked(false)
                    section.setPaymentMethodSelected(selected)
                } else {
                    section.setPaymentMethodSelected(null)
                }
            }
            6 -> {
                val callback = receiver as (String) -> Unit
                callback(p0 as String)
            }
            7 -> {
                val fragment = receiver as EditOrderCheckoutFragment
                val code = p0 as String
                val vm = fragment.getViewModel()
                // The error code is shown only while the view model is not enabled, and it is
                // dropped if no listener is set.
                if (!vm.enabled) {
                    vm.listener?.showError(code)
                }
            }
            else -> {
                // Every other selector value, negatives included, lands here.
                val fragment = receiver as RecoverShoppingListFragment
                val action = p0 as UiAction
                val presenter = fragment.listPresenter
                // With no presenter the action is dropped.
                presenter?.register(action)
            }
        }
        return Unit
    }
}
