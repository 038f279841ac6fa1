/*
 * Builds the shopping-lists view and returns a FragmentSwitchBinding over the inflated root
 * container. The fragment hosted there gets the view model as its adapter. Its render methods
 * follow each screenStore stream for the life of its view. Error events go to handleError, and
 * actions are bound last.
 */
package feature.shoppinglists

import app.architecture.bindActions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import callbacks.HeaderLambda
import callbacks.RefreshLambda
import app.view.binding.FragmentSwitchBinding
import extensions.observeEvent
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import kotlin.jvm.functions.Function3

class ShoppingListsViewBinder(private val viewModel: ShoppingListsViewModel) : Function3<LayoutInflater, ViewGroup, Boolean, FragmentSwitchBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FragmentSwitchBinding {
        // The view is never attached during inflation, so the block below adds it to parent at
        // most once, and only when attachToParent is true.
        val view = inflater.inflate(R.layout.fragment_switch_e, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        if (view == null) {
            // A missing root throws a NullPointerException with the message "rootView".
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout root is not a FragmentContainerView.
        val fragmentContainerView = view as FragmentContainerView
        // The same container serves as both the root and the container argument.
        val fragmentSwitchE = FragmentSwitchBinding(fragmentContainerView, fragmentContainerView, 1)
        val shoppingListsFragment = fragmentContainerView.getFragment<ShoppingListsFragment>()
        val shoppingListsViewModel = this.viewModel
        shoppingListsFragment.adapter = shoppingListsViewModel
        val screenStore = shoppingListsViewModel.screenStore
        // Each observer is tied to viewLifecycleOwner, so LiveData stops delivering once the
        // fragment's view is destroyed. Header and refreshing go through lambda wrappers, while
        // the other streams call fragment methods directly.
        screenStore.header.observe(shoppingListsFragment.viewLifecycleOwner, ShoppingListsFragment.ShoppingListsObserver(HeaderLambda(shoppingListsFragment, 14)))
        screenStore.items.observe(shoppingListsFragment.viewLifecycleOwner, ShoppingListsFragment.ShoppingListsObserver(shoppingListsFragment::showBody))
        screenStore.pinnedItem.observe(shoppingListsFragment.viewLifecycleOwner, ShoppingListsFragment.ShoppingListsObserver(shoppingListsFragment::showSticky))
        screenStore.footerItem.observe(shoppingListsFragment.viewLifecycleOwner, ShoppingListsFragment.ShoppingListsObserver(shoppingListsFragment::showFooter))
        screenStore.refreshing.observe(shoppingListsFragment.viewLifecycleOwner, ShoppingListsFragment.ShoppingListsObserver(RefreshLambda(shoppingListsFragment, 10)))
        // Error events take the observeEvent path instead of a plain observer and reach
        // handleError.
        observeEvent(screenStore.errorEvent, shoppingListsFragment.viewLifecycleOwner, shoppingListsFragment::handleError)
        // Actions are bound only after every stream is being observed.
        shoppingListsViewModel.bindActions(shoppingListsFragment)
        return fragmentSwitchE
    }
}
