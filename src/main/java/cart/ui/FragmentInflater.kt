/*
 * Runs one of three behaviours behind a single three-argument function, and the receiver plays a
 * different role in each. Branch 0 clears a text state, drops focus and passes the entered string
 * to a receiver function, then returns Unit. Branch 1, and the branch taken for every other value,
 * inflate a layout holding a FragmentContainerView and take the fragment already hosted there.
 * They hand that fragment the receiver as its view model, register its observers with the
 * fragment's view lifecycle owner and return a view binding. Arguments are cast without checks, so
 * an argument of the wrong type fails with ClassCastException.
 */
package cart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.hilt.fragment.ClaimEventHandler
import nc.AddCreditCardViewModel
import app.view.binding.FragmentContainerBinding
import app.view.binding.FragmentHostBinding
import app.dynamictext.bindLoading
import extensions.bindLoadingView
import extensions.bindSnackBar
import app.dynamictext.observeWith
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.EventHandler
import app.ui.callbacks.StateObserver
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment
import app.checkout5.CheckoutPaymentWebViewModel
import instrumentation.FeatureSetupTask

// One class serving several callbacks; [arity] selects which one this instance performs.
class FragmentInflater(private val receiver: Any?, private val arity: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (arity) {
            0 -> {
                val focusManager = p1 as FocusManager
                val flowValue = p2 as MutableState<String>
                // The string arrives separately from the state, so emptying the state does not
                // lose the value forwarded below.
                val value = p3 as String
                flowValue.value = ""
                focusManager.clearFocus(false)
                (receiver as (String) -> Unit).invoke(value)
                Unit
            }
            1 -> {
                val inflater = p1 as LayoutInflater
                val parent = p2 as ViewGroup
                // The Boolean returned here, not p3 directly, decides whether the inflated view
                // gets attached.
                val attachToRoot =
                    FeatureSetupTask.checkViewArgs(p3 as Boolean, inflater, "inflater", parent, "parent")
                // Inflating with attachToRoot false still takes layout params from parent;
                // attaching is done by hand on the next line.
                val rootView = inflater.inflate(2131492975, parent, false)
                if (attachToRoot) parent.addView(rootView)
                if (rootView == null) throw NullPointerException("rootView")
                val containerView = rootView as FragmentContainerView
                val binding = FragmentContainerBinding(containerView, containerView, 0)
                // getFragment returns the fragment already in the container. Because
                // viewLifecycleOwner is read below, that fragment's view must already exist, or
                // Android throws IllegalStateException.
                val fragment = containerView.getFragment<AddCreditCardFragment>()
                val viewModel = receiver as AddCreditCardViewModel
                // Assigned first, so the fragment holds the same instance that the observers below
                // are bound to.
                fragment.viewModel = viewModel
                bindLoadingView(viewModel, fragment.viewLifecycleOwner, fragment.requireBinding().loadingView)
                bindSnackBar(viewModel, fragment.viewLifecycleOwner, fragment::showSnackBar)
                viewModel.creditCardForm.observe(
                    fragment.viewLifecycleOwner,
                    AddCreditCardFragment.FunctionObserver(fragment::setLabels)
                )
                val stripeFactory = fragment.stripeFactory
                fragment.stripeHandler.setup(
                    stripeFactory,
                    viewModel,
                    fragment.viewLifecycleOwner,
                    fragment,
                    fragment::showSnackBar
                )
                // The same view is passed as both root and container, because the layout's root is
                // itself the container.
                binding
            }
            else -> {
                val inflater = p1 as LayoutInflater
                val parent = p2 as ViewGroup
                val attachToRoot =
                    FeatureSetupTask.checkViewArgs(p3 as Boolean, inflater, "inflater", parent, "parent")
                val rootView = inflater.inflate(2131492990, parent, false)
                if (attachToRoot) parent.addView(rootView)
                if (rootView == null) throw NullPointerException("rootView")
                val containerView = rootView as FragmentContainerView
                val binding = FragmentHostBinding(containerView, containerView)
                // Same steps as branch 1, but with the host layout, the checkout payment web
                // fragment and its view model.
                val fragment = containerView.getFragment<CheckoutPaymentWebFragment>()
                val viewModel = receiver as CheckoutPaymentWebViewModel
                fragment.viewModel = viewModel
                // Order id and store name changes reach the fragment through observers registered
                // with its view lifecycle owner.
                viewModel.orderIdState.observe(
                    fragment.viewLifecycleOwner,
                    CheckoutPaymentWebFragment.FunctionObserver(
                        ClaimEventHandler(fragment, 10)
                    )
                )
                viewModel.storeNameState.observe(
                    fragment.viewLifecycleOwner,
                    CheckoutPaymentWebFragment.FunctionObserver(
                        ActionHandler(fragment, 12)
                    )
                )
                observeWith(
                    viewModel.rollbackErrorState,
                    fragment.viewLifecycleOwner,
                    StateObserver(fragment, 15)
                )

                bindLoading(viewModel, fragment.viewLifecycleOwner, fragment)
                observeWith(
                    viewModel.base.errorEvent,
                    fragment.viewLifecycleOwner,
                    EventHandler(
                        fragment,
                        11
                    )
                )
                // The binding is returned as Any?, so the caller has to cast it to the binding
                // type.
                binding
            }
        }
    }
}
