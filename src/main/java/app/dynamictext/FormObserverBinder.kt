package app.dynamictext

import androidx.lifecycle.LifecycleOwner
import app.address2.AddressFormBinder
import address2.AddressFormViewModel
import app.hilt.fragment.ClaimEventHandler
import app.navigation.FormDispatchingCallback
import app.ui.callbacks.ActionHandler
import it.rallenex.rallenex.data.model.address.AddressForm

object FormObserverBinder {
    @JvmStatic
    fun <T : AddressForm> bindObservers(
        viewModel: AddressFormViewModel<T>,
        viewLifecycleOwner: LifecycleOwner,
        binder: AddressFormBinder?,
    ) {
        // A null binder leaves every observer unregistered, so none of the form, save-state or
        // result updates reach the view.
        binder ?: return

        // All three observers use the view lifecycle owner, so they stop once the fragment's view
        // is destroyed.
        viewModel.formState.observeWith(viewLifecycleOwner, FormDispatchingCallback(binder, 10))
        viewModel.saveEnabled.observe(viewLifecycleOwner, ClaimEventHandler(binder, 8))
        viewModel.saveResult.observeWith(viewLifecycleOwner, ActionHandler(binder, 10))
    }
}
