/*
 * Fetches the smService address form, passing both nullable arguments unchanged.
 */
package app.address

class GetAddressContinuation(
    private val repository: AddressNetworkRepository,
    private val id: String?,
    private val locale: String?
) {
    suspend fun invoke() = repository.smService.getAddressForm(id, locale)
}
