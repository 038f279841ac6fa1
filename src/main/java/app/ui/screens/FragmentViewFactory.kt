/*
 * Builds a view binding for one of two fragment screens and connects the fragment inside it to the
 * view model passed in. Variant 0 inflates the registration confirmation host, and any other value
 * inflates the add-address host. In each branch the root is attached if asked and wrapped in a
 * binding, then its fragment is fetched. The fragment's observers are then registered against its
 * viewLifecycleOwner. The class is called as a three-argument function of inflater, parent and
 * attach flag.
 */
package app.ui.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.address.AddressFormViewModel
import app.dynamictext.FormObserverBinder
import app.dynamictext.LiveDataBindings
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.dynamictext.observeWith
import app.ui.callbacks.StateObserver
import app.view.binding.FragmentHostBinding
import app.view.binding.FragmentSwitchBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.authentication.registration.confirmation.RegistrationConfirmationFragment
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment
import registration.RegistrationConfirmationViewModel

// Inflates the fragment host selected by [variant] and wires the hosted fragment to [target].
class FragmentViewFactory(
    private val target: ViewModel,
    private val variant: Int,
) : Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ViewBinding {
        // Only 0 picks the confirmation screen; every other value, negatives included, falls to
        // the address screen.
        return when (variant) {
            0 -> {
                // Inflated with attachToParent false so the new root is returned, then added to
                // parent by hand when the caller asks.
                val root = inflater.inflate(R.layout.fragment_registration_confirmation, parent, false)
                if (attachToParent) {
                    parent.addView(root)
                }
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                val binding = FragmentHostBinding(
                    root as FragmentContainerView,
                    root
                )
                // The fragment must already sit in the container, because its viewLifecycleOwner
                // is read next.
                val fragment = root.getFragment<RegistrationConfirmationFragment>()
                // For variant 0, target has to be a RegistrationConfirmationViewModel, or this
                // cast throws ClassCastException.
                val viewModel = target as RegistrationConfirmationViewModel
                fragment.presenter = viewModel
                // One owner is shared by all the observers below, so they follow the lifecycle of
                // the fragment's view.
                val owner = fragment.viewLifecycleOwner
                LiveDataBindings.observeLoading(viewModel, owner, fragment)
                LiveDataBindings.observeErrors(viewModel, owner, fragment)
                viewModel.bindLoading(owner, fragment)
                viewModel.observeMessage(owner) { args -> fragment.showSnackBar(args) }
                // Each screen value is forwarded to the fragment's setScreen.
                viewModel.screen.observe(
                    owner,
                    RegistrationConfirmationFragment.FunctionObserver { screen ->
                        fragment.setScreen(screen)
                    },
                )
                binding
            }
            else -> {
                val root = inflater.inflate(R.layout.fragment_add_address, parent, false)
                if (attachToParent) {
                    parent.addView(root)
                }
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                val binding = FragmentSwitchBinding(
                    root as FragmentContainerView,
                    root,
                    0
                )
                val fragment = root.getFragment<AddAddressFragment>()
                // For any other variant, target has to be an AddressFormViewModel, or this cast
                // throws.
                val viewModel = target as AddressFormViewModel
                fragment.addressArgsHolder = viewModel
                // Delivery and billing addresses are copied into the fragment's own view model as
                // they change.
                viewModel.deliveryAddress.observeWith(
                    fragment.viewLifecycleOwner,
                    fragment.viewModel::setDeliveryAddress,
                )
                viewModel.billingAddress.observeWith(
                    fragment.viewLifecycleOwner,
                    fragment.viewModel::setBillingAddress,
                )
                val addressFormView = fragment.binding.content.addressFormView
                // Each form state is passed to the address form view as an event.
                viewModel.formState.observe(
                    fragment.viewLifecycleOwner,
                    AddAddressFragment.FunctionObserver {
                        addressFormView.processEvent(it)
                    },
                )
                viewModel.bindLoading(fragment.viewLifecycleOwner, fragment)
                viewModel.addressDelegate.updates.observeWith(
                    fragment.viewLifecycleOwner,
                    StateObserver(fragment, 10),
                )
                FormObserverBinder.bindObservers(viewModel, fragment.viewLifecycleOwner, fragment.formAdapter)
                // The form starts only after every observer is registered. When formArgs is null,
                // each argument passed to initForm is null.
                val args = viewModel.formArgs
                viewModel.initForm(
                    addressForm = args?.addressForm,
                    addressData = args?.addressData,
                    subtitle = args?.subtitle,
                    footer = args?.footer,
                )
                binding
            }
        }
    }
}
