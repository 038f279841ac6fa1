/*
 * Connects an address form view model's LiveData to a binder for the view's lifecycle: form-state
 * content fills the form, save-enabled values go to ElevatorQuestionToggle, and save results may
 * close the view.
 */
package app.dynamictext

import androidx.lifecycle.LifecycleOwner
import app.address2.AddressFormBinder
import address2.AddressFormViewModel
import app.navigation.AddressFormFiller
import app.navigation.ElevatorQuestionToggle
import it.rallenex.rallenex.data.model.address.AddressForm

object FormObserverBinder {
    @JvmStatic
    fun <T : AddressForm> bindObservers(
        viewModel: AddressFormViewModel<T>,
        viewLifecycleOwner: LifecycleOwner,
        binder: AddressFormBinder?,
    ) {
        // Without a binder, no observers are registered.
        binder ?: return

        val formFiller = AddressFormFiller(binder)
        // Null content is skipped rather than passed to the filler.
        viewModel.formState.observe(viewLifecycleOwner) { event -> event.handleContent({ input -> input?.let(formFiller) }) }
        viewModel.saveEnabled.observe(viewLifecycleOwner, ElevatorQuestionToggle(binder))
        // A saved form closes; a false result leaves it open.
        viewModel.saveResult.observeWith(viewLifecycleOwner) { shouldClose -> if (shouldClose) binder.view.close() }
    }
}
