/*
 * Fetches the saved addresses with one argument-free smService call.
 */
package app.address

class GetSavedAddressesContinuation(private val repository: AddressNetworkRepository) {
    suspend fun invoke() = repository.smService.getAddresses()
}
