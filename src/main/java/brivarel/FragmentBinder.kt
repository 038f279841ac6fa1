/*
 * Creates the host view for the profile form and connects the view model's state to the hosted
 * fragment. The root is inflated and optionally attached, then wrapped in a binding. The fragment
 * found in the container then gets the view model and one observer per stream, all tied to its
 * view lifecycle.
 */
package brivarel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.common.FragmentEventCallback
import app.dynamictext.bindViewModel
import it.rallenex.rallenex.helper.extension.observeEvent
import app.dynamictext.observeMessages
import app.helpers.setTextIfNotEquals
import app.navigation2.AppNavigator
import app.ui.FragmentEventHandler
import app.view.binding.FourthFragmentHostBinding
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel

/**
 * Inflates the fragment container, gives the hosted BrivaRelFragment this view model, and
 * wires every LiveData and event stream to it.
 */
class FragmentBinder(
    val viewModel: BrivaRelViewModel,
) : (LayoutInflater, ViewGroup, Boolean) -> FourthFragmentHostBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): FourthFragmentHostBinding {
        // The view is inflated unattached, and the next line attaches it only when p3 is true.
        val inflated = p1.inflate(2131492981, p2, false)
        if (p3) p2.addView(inflated)
        if (inflated == null) throw NullPointerException("rootView")
        // Throws ClassCastException if the inflated root is not a FragmentContainerView.
        val container = inflated as FragmentContainerView
        val binding = FourthFragmentHostBinding(container, container)
        val fragment = container.getFragment<BrivaRelFragment>()
        // ActionFunction2 reads this field to toggle picker items and drops toggles while it is
        // null.
        fragment.viewModel = viewModel
        bindViewModel(viewModel, fragment.viewLifecycleOwner, null, null)
        observeMessages(viewModel, fragment.viewLifecycleOwner, fragment::showSnackBar)
        // Each observer uses the view lifecycle owner, so it stops receiving values once the
        // fragment's view is destroyed.
        viewModel.form.observe(fragment.viewLifecycleOwner, fragment::setAgeGenderForm)
        viewModel.day.observe(fragment.viewLifecycleOwner, fragment.binding.birthDayInput::setTextIfNotEquals)
        viewModel.month.observe(fragment.viewLifecycleOwner, fragment.binding.birthMonthInput::setTextIfNotEquals)
        viewModel.year.observe(fragment.viewLifecycleOwner, fragment.binding.birthYearInput::setTextIfNotEquals)
        viewModel.confirmEnabled.observe(fragment.viewLifecycleOwner, fragment.binding.confirmButton::setEnabled)
        observeEvent(viewModel.focusBirth, fragment.viewLifecycleOwner, fragment::focusBirthField)
        viewModel.gender.observe(fragment.viewLifecycleOwner, fragment::setGender)
        // The String carried by each nextLink event is passed to the navigator's navigateWithArgs
        // through ReceiverFunction1 with kind 0.
        observeEvent(
            viewModel.nextLink,
            fragment.viewLifecycleOwner,
            ReceiverFunction1(
                1, fragment.navigator, AppNavigator::class.java, "navigateTo",
                "navigateTo(Ljava/lang/String;Ljava/util/Map;Z)V", 0, 0
            )
        )
        observeEvent(viewModel.birthDateMissing, fragment.viewLifecycleOwner, FragmentEventHandler(fragment, 4))
        observeEvent(viewModel.picker, fragment.viewLifecycleOwner, FragmentEventCallback(fragment, 4))
        return binding
    }
}
