/*
 * Builds the view for the screen that hosts DorbeRixFragment and connects that fragment to
 * DorbeRixViewModel. It serves as the inflate function: it inflates the host layout, attaches it
 * if asked, and wraps it in FourthFragmentHostBinding. It then subscribes the fragment's render
 * methods to the view model's uiState LiveData and binds actions.
 */
package dorberix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.map
import app.architecture.bindActions
import androidx.fragment.app.FragmentContainerView
import app.view.binding.FourthFragmentHostBinding
import app.dynamictext.observeWith
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment

class DorbeRixBinder(private val viewModel: DorbeRixViewModel) : (LayoutInflater, ViewGroup, Boolean) -> FourthFragmentHostBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): FourthFragmentHostBinding {
        // Layout whose root is the fragment container
        val view = inflater.inflate(2131492977, parent, false)
        // The layout is inflated detached and added here only on request, so attachToRoot keeps
        // its usual meaning for the caller.
        if (attachToRoot) parent.addView(view)
        val containerBinding = FourthFragmentHostBinding(view as FragmentContainerView, view)
        // The root hosts DorbeRixFragment. Every observer uses its viewLifecycleOwner, so
        // updates stop when that view is destroyed.
        with(containerBinding.rootView.getFragment<DorbeRixFragment>()) {
            // The fragment's presenter is the view model itself, the same object the observers
            // below read from.
            listPresenter = viewModel
            with(viewModel.uiState) {
                refreshing.observe(viewLifecycleOwner) { loadMoreIfVisible(it) }
                errors.observeWith(viewLifecycleOwner, ::handleError)
                // Only the header's title reaches the view here, and it is written into the
                // fragment's own header binding.
                header.map { it.title }.observe(viewLifecycleOwner) { binding.header.title.text = it }
                items.observe(viewLifecycleOwner, ::showBody)
                pinStateSnapshot.observe(viewLifecycleOwner, ::showSticky)
                footerItem.observe(viewLifecycleOwner, ::showFooter)
            }
            bindActions(viewModel, this)
        }
        return containerBinding
    }

}
