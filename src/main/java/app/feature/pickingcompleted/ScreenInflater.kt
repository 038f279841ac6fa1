/*
 * Builds one of two fragment host screens and connects the hosted fragment to the view model it is
 * given. caseIndex 0 builds the picking-completed host, and any other value builds the
 * manual-product host. Each branch inflates the layout, casts the root to FragmentContainerView,
 * hands the view model to the fragment, registers loading, message and data observers on the
 * fragment's view lifecycle, and returns the view binding. Because owner is cast in each branch,
 * its type must match caseIndex or the call fails with ClassCastException.
 */
package app.feature.pickingcompleted

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.dynamictext.observeWith
import app.navigation.DispatchingCallback
import app.product.manual.ManualProductViewModel
import app.screen.NavRouteFunction
import app.actions.PushUiCallback
import app.components.MultiActionCallback
import app.components.MultiUpdateCallback
import app.view.binding.ManualProductHostBinding
import app.view.binding.PickingCompletedHostBinding
import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment

/** Inflates a fragment host layout and wires the hosted fragment to [owner]; [caseIndex] picks the screen. */
class ScreenInflater(val owner: ViewModel, val caseIndex: Int): (LayoutInflater, ViewGroup, Boolean) -> Any {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): Any {
        return when (caseIndex) {
            0 -> {
                // The layout is inflated unattached and added by hand only when attachToParent is
                // true, so the same call serves both attached and detached use.
                val view = inflater.inflate(2131493028, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val container = view as FragmentContainerView
                val binding = PickingCompletedHostBinding(container, container)
                // The view model is assigned to the hosted fragment before any observer is
                // registered, so it is already in place when they first fire.
                val fragment = container.getFragment<PickingCompletedFragment>()
                val viewModel = owner as PickingCompletedViewModel
                fragment.viewModel = viewModel
                // Observers use viewLifecycleOwner, so they stop with the fragment's view rather
                // than with the fragment itself.
                bindLoading(viewModel, fragment.viewLifecycleOwner, fragment.loadingHandler)
                observeMessage(viewModel, fragment.viewLifecycleOwner, fragment::showSnackBar)
                // The component list is turned into styled text by DispatchingLambda case 0, and
                // the result is set on the title.
                A.m_2.w(viewModel.components, DispatchingLambda(fragment, 0))
                    .observe(fragment.viewLifecycleOwner, fragment.binding.title::setText)
                A.m_2.w(viewModel.footer, PushUiCallback(fragment, 1))
                    .observe(fragment.viewLifecycleOwner, fragment.binding.footer::setText)
                A.m_2.w(viewModel.button, NavRouteFunction(3))
                    .observe(fragment.viewLifecycleOwner, MultiUpdateCallback(fragment, 2))
                binding
            }
            else -> {
                // Follows the same steps as branch 0, applied to the manual-product layout.
                val view = inflater.inflate(2131493012, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val container = view as FragmentContainerView
                val binding = ManualProductHostBinding(container, container)
                val fragment = container.getFragment<ManualProductFragment>()
                val viewModel = owner as ManualProductViewModel
                fragment.viewModel = viewModel
                // Here the fragment itself serves as the loading target, where branch 0 passes its
                // loadingHandler.
                bindLoading(viewModel, fragment.viewLifecycleOwner, fragment)
                observeMessage(viewModel, fragment.viewLifecycleOwner, fragment::showSnackBar)
                // State, actions, updates and events each go to a separate callback bound to the
                // fragment with its own index.
                viewModel.uiState.observe(fragment.viewLifecycleOwner, PushUiCallback(fragment, 7))
                viewModel.actions.observe(fragment.viewLifecycleOwner, MultiActionCallback(fragment, 5))
                viewModel.updates.observe(fragment.viewLifecycleOwner, MultiUpdateCallback(fragment, 8))
                observeWith(viewModel.events, fragment.viewLifecycleOwner, DispatchingCallback(fragment, 5))
                binding
            }
        }
    }

}
