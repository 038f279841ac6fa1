package app.velralix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import app.actions.FragmentAction
import app.callbacks.FragmentCallback
import app.compose.util.ComposeUtils
import app.mapping.ValueMapper
import app.ui.callbacks.StateObserver
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.view.binding.FragmentHostBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment

internal class PickingConfirmViewFactory(
    val viewModel: VelraLixConfirmViewModel
) : (LayoutInflater, ViewGroup, Boolean) -> FragmentHostBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup, attachToParent: Boolean): FragmentHostBinding {
        // Inflated with attachToRoot false so the view is always returned. It is added to group by
        // hand only when requested.
        val view = inflater.inflate(R.layout.fragment_picking_confirm, group, false)
        if (attachToParent) {
            group.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        view as FragmentContainerView
        val binding = FragmentHostBinding(view, view)
        val fragment = view.getFragment<PickingConfirmFragment>()
        // The view model is set before any observer is registered, because the dialog and click
        // code read fragment.viewModel.
        fragment.viewModel = viewModel
        // Every observer uses viewLifecycleOwner, so all of them stop when the fragment's view is
        // destroyed.
        viewModel.bindLoading(fragment.viewLifecycleOwner, fragment.navigationHandler)
        viewModel.observeMessage(fragment.viewLifecycleOwner, fragment::showSnackBar)
        viewModel.infoMessage.observe(fragment.viewLifecycleOwner, Observer(FragmentCallback(fragment, 1)))
        ComposeUtils.toLiveData(viewModel.dynamicStrings, StateObserver(fragment, 1))
            .observe(fragment.viewLifecycleOwner, Observer<CharSequence?>(fragment.binding.description::setText))
        ComposeUtils.toLiveData(viewModel.button, ValueMapper(2))
            .observe(fragment.viewLifecycleOwner, Observer(FragmentAction(fragment, 5)))
        return binding
    }


}
