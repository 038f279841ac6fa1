/*
 * Sets the shared screen state's loading flag to true and keeps every other field.
 */
package address.autocomplete

import kotlinx.coroutines.flow.update

internal class LoadingResetCoroutine(
    private val viewModel: AutocompleteAddressViewModel
) {

    suspend operator fun invoke() {
        viewModel.state.update {
            it.copy(loading = true)
        }
    }
}
