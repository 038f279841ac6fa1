/*
 * Inflates the verification fragment's container and wires each LiveData of the view model to a
 * view of the hosted fragment. The root is inflated unattached, optionally added to the parent,
 * cast to a FragmentContainerView and wrapped in a binding. The fragment inside it then receives
 * the view model. Every stream is converted by a mapping step and observed with the fragment's
 * view lifecycle owner, so the observers are dropped when that view is destroyed.
 */
package app.clickcollect.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.map
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.view.binding.FragmentContainerBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment

/**
 * Inflates the container hosting [VerificationCodeFragment] and binds the fragment's views
 * to the data of [viewModel].
 */
class VerificationCodeViewCreator(
    private val viewModel: VerificationCodeViewModel,
) : (LayoutInflater, ViewGroup, Boolean) -> FragmentContainerBinding {

    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): FragmentContainerBinding {
        // Inflating with false and adding the view by hand keeps rootView as the inflated layout,
        // whereas inflating with attachment would return the parent instead.
        val rootView = inflater.inflate(R.layout.view_verification_fragment_container_view, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // A layout whose root is not a FragmentContainerView makes this cast throw
        // ClassCastException.
        val containerView = rootView as FragmentContainerView
        val containerBinding = FragmentContainerBinding(containerView, containerView, 1)

        val fragment = containerView.getFragment<VerificationCodeFragment>()
        fragment.viewModel = viewModel

        viewModel.bindLoading(fragment.viewLifecycleOwner, fragment.loadingView())
        viewModel.observeMessage(fragment.viewLifecycleOwner, fragment::showSnackBar)

        viewModel.errorMessage
            .observe(fragment.viewLifecycleOwner, fragment.binding.codeInput::setError)

        // Each map step runs its conversion again on every new value and passes the result to the
        // observer on the right.
        viewModel.dynamicStrings
            .map { fragment.applyDynamicStrings(it) }
            .observe(fragment.viewLifecycleOwner, fragment.binding.title::setText)

        viewModel.subtitle
            .map { fragment.applySubtitle(it) }
            .observe(fragment.viewLifecycleOwner, fragment.binding.subtitle::setText)

        viewModel.verificationForm
            .map { applyForm(it) }
            .observe(fragment.viewLifecycleOwner, fragment.binding.codeInputLayout::setHint)

        viewModel.buttonState
            .map { applyButton(it) }
            .observe(fragment.viewLifecycleOwner, fragment::setupSubmitButtonView)

        viewModel.disclaimer
            .map { fragment.applyDisclaimer(it) }
            .observe(fragment.viewLifecycleOwner, fragment.binding.disclaimer::setText)

        return containerBinding
    }
}
