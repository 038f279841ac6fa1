package app.address

/**
 * The location id is saved only when nextLocationId is non-null.
 */
class DeleteAddressContinuation(
    private val repository: AddressNetworkRepository,
    private val id: String,
    private val params: Map<String, Any>
) {
    // Remembers the location id returned after the deletion as the current one.
    suspend fun invoke() = repository.smService.deleteAddress(id, params.toMutableMap<String, Any?>()).also {
        it.data.nextLocationId?.let { locationId ->
            repository.preferences.saveItem("current_location_id", locationId)
        }
    }
}
