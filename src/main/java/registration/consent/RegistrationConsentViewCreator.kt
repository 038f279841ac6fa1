/*
 * Inflates the registration consent layout, whose root is a FragmentContainerView hosting
 * RegistrationConsentFragment. The creator is a function object matching the binding inflate
 * signature. After inflation, it hands the fragment its view model. It then registers loading,
 * error, screen and proceed-button observers on the fragment's view lifecycle. Last, it sets the
 * loading flag and assigns the consent view model.
 */
package registration.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import app.view.binding.FourthFragmentHostBinding
import consent.ui.ConsentViewModel
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment

class RegistrationConsentViewCreator(
  private val viewModel: RegistrationConsentViewModel,
  private val consentArgs: ConsentViewModel,
) : (LayoutInflater, ViewGroup, Boolean) -> FourthFragmentHostBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attach: Boolean,
  ): FourthFragmentHostBinding {
    // Create the root container view.
    val rootView = inflater.inflate(R.layout.fragment_registration_consent, parent, false)
    // The layout is inflated with attachToRoot false and added to parent here only when attach is
    // true.
    if (attach) {
      parent.addView(rootView)
    }
    if (rootView == null) {
      throw NullPointerException("rootView")
    }
    // The cast throws ClassCastException if the layout root is not a FragmentContainerView.
    val root = rootView as FragmentContainerView

    // Both binding arguments are the same root view.
    val binding = FourthFragmentHostBinding(root, root)

    // Get the fragment after inflation.
    val fragment = root.getFragment<RegistrationConsentFragment>()

    // Set view models and observers.
    fragment.viewModel = viewModel
    // fragment.viewLifecycleOwner throws if the fragment's view does not exist yet, so the
    // fragment must have created its view by this point.
    viewModel.observeLoading(
      fragment.viewLifecycleOwner,
      fragment,
    )
    viewModel.observeErrors(
      fragment.viewLifecycleOwner,
      fragment,
    )

    // Set observers.
    with(viewModel) {
      // Observe screen updates.
      this.screen.observe(fragment.viewLifecycleOwner, fragment::setScreen)

      // Observe loading state updates.
      this.loading.observe(
        fragment.viewLifecycleOwner,
        fragment.binding.proceedButton::setEnabled,
      )
    }

    // Enable the proceed button.
    viewModel.loadingState.value = true

    // Set consent view model.
    fragment.consentViewModel = consentArgs

    // When this returns, loadingState holds true. The loading observer passes that value to
    // setEnabled once the fragment's view lifecycle is started.
    return binding
  }
}
