/*
 * Inflates the update-required layout, wraps it in a binding and links the fragment it hosts to
 * the view model. The fragment gets the view model as its navigator. Loading, error and screen
 * observers are then registered on the fragment's view lifecycle, so setLabels runs for each
 * screen the view model publishes.
 */
package app.updaterequired

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import app.dynamictext.LiveDataBindings
import app.view.binding.FragmentSwitchH
import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment
import kotlin.jvm.functions.Function3

class UpdateRequiredViewBinder(
    private val viewModel: UpdateRequiredViewModel
) : Function3<LayoutInflater, ViewGroup, Boolean, FragmentSwitchH> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FragmentSwitchH {
        // Inflated without attaching, so the view is added to parent only when attachToParent is
        // true.
        val rootView = inflater.inflate(R.layout.fragment_update_required, parent, false)

        if (attachToParent) {
            parent.addView(rootView)
        }

        if (rootView == null) {
            throw NullPointerException("rootView")
        }

        // The cast requires the layout root to be a FragmentContainerView; any other root throws
        // here.
        val binding = FragmentSwitchH(rootView as FragmentContainerView, rootView, 1)

        val fragment = rootView.getFragment<UpdateRequiredFragment>()
        // ScreenAction reads this navigator to open the update link.
        fragment.navigator = viewModel

        LiveDataBindings.observeLoading(
            viewModel = viewModel,
            owner = fragment.viewLifecycleOwner,
            fragment = fragment
        )

        LiveDataBindings.observeErrors(
            viewModel = viewModel,
            owner = fragment.viewLifecycleOwner,
            fragment = fragment
        )

        viewModel.screen.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::setLabels)
        )

        return binding
    }
}
