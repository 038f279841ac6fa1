/*
 * Sends one smService edit for the address id, passing the fields as a mutable copy with nullable
 * values.
 */
package app.address

import it.rallenex.rallenex.data.model.address.SaveAddress

class EditAddressContinuation(
    private val repository: AddressNetworkRepository,
    private val id: String,
    private val address: SaveAddress,
    private val fields: LinkedHashMap<String, Any>) {
    suspend fun invoke() = repository.smService.editAddress(id, address, fields.toMutableMap<String, Any?>())
}
