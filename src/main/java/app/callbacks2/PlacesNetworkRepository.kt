/*
 * Holds the Places client and maps API service used for address lookups, plus the fixed place
 * fields (formatted address, components and location) that place fetches request.
 */
package app.callbacks2

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import it.rallenex.rallenex.data.source.network.GoogleMapsApiService

class PlacesNetworkRepository(
    val places: PlacesClient,
    val googleMapsService: GoogleMapsApiService
) {
    companion object {
        val placeFields = listOf(
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.LOCATION
        )
    }
}
