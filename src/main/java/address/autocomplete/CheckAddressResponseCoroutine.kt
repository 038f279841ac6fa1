/*
 * Runs the address check against the view model's address repository and returns its result
 * unchanged.
 */
package address.autocomplete

import it.rallenex.rallenex.data.model.address.MapsAddress

internal class CheckAddressResponseCoroutine(
    private val viewModel: AutocompleteAddressViewModel,
    private val address: MapsAddress
) {

    suspend operator fun invoke() = viewModel.addressRepository.checkAddress(address)
}
