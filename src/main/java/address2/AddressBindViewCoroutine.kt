/*
 * Fetches the address continuation for formId and formType through the view model's execute
 * wrapper, then stores fromPersonalArea and binds form and data to the view.
 */
package address2

import it.rallenex.rallenex.data.model.address.AddressForm
import app.resource.Event

class AddressBindViewCoroutine(
    private val viewModel: AddressFormViewModel<out AddressForm>,
    private val formId: String?,
    private val formType: String?
) {
    suspend operator fun invoke() {
        // If execute yields null, binding is skipped and Event(true) is posted to
        // mutableSaveResult instead.
        viewModel.execute(true) { viewModel.repository.getAddressContinuation(formId, formType) }
            ?.let {
                viewModel.fromPersonalArea = it.fromPersonalArea
                viewModel.bindView(it.form, it.formData, formId, formType)
            } ?: viewModel.mutableSaveResult.setValue(Event(true))
    }
}
