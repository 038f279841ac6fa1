/*
 * Inflates the picking confirmation layout, whose root is a FragmentContainerView hosting
 * PickingConfirmFragment, and gives that fragment the view model. Every LiveData is then observed
 * with the fragment's view lifecycle, so updates stop once that view is destroyed.
 */
package app.velralix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.view.binding.FragmentHostBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment

internal class PickingConfirmViewFactory(
    val viewModel: VelraLixConfirmViewModel
) : (LayoutInflater, ViewGroup, Boolean) -> FragmentHostBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup, attachToParent: Boolean): FragmentHostBinding {
        // The layout is inflated unattached, then added to the group by hand only when
        // attachToParent is set.
        val view = inflater.inflate(R.layout.fragment_picking_confirm, group, false)
        if (attachToParent) {
            group.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        view as FragmentContainerView
        val binding = FragmentHostBinding(view, view)
        // viewLifecycleOwner throws unless the fragment's view exists, so this relies on inflation
        // having created the hosted fragment.
        val fragment = view.getFragment<PickingConfirmFragment>()
        fragment.viewModel = viewModel
        viewModel.bindLoading(fragment.viewLifecycleOwner, fragment)
        viewModel.observeMessage(fragment.viewLifecycleOwner, fragment::showSnackBar)
        viewModel.infoMessage.observe(fragment.viewLifecycleOwner, Observer(fragment::showInfoMessage))
        // A failed load of the verified identity offers a retry.
        viewModel.retryEvent.observe(fragment.viewLifecycleOwner) { fragment.showRetry() }
        // Dynamic strings pass through the fragment's toDescription before they become the
        // description text.
        viewModel.dynamicStrings.map(fragment::toDescription)
            .observe(fragment.viewLifecycleOwner, Observer<CharSequence?>(fragment.binding.description::setText))
        viewModel.button
            .observe(fragment.viewLifecycleOwner, Observer(fragment::setupConfirmButton))
        return binding
    }


}
