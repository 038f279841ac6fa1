/*
 * Saves a new address through smService, sending a mutable copy of params before the address.
 */
package app.address

import it.rallenex.rallenex.data.model.address.SaveAddress

class SaveAddressContinuation(
    private val repository: AddressNetworkRepository,
    private val params: Map<String, Any?>,
    private val address: SaveAddress
) {
    suspend fun invoke() = repository.smService.saveAddress(params.toMutableMap<String, Any?>(), address)
}
