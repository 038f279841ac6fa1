/*
 * Searches for an address at one point, sent to the maps service as a single "latitude,longitude"
 * string.
 */
package app.callbacks2

class AddressSearchCoroutine(
    private val repository: PlacesNetworkRepository,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend fun searchAddress() = repository.googleMapsService.searchAddress(
        "$latitude,$longitude",
        "YOUR_GOOGLE_MAPS_API_KEY"
    )
}
