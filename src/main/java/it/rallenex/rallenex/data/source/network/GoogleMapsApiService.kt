/*
 * Retrofit interface for reverse geocoding: searchAddress sends the coordinates as the latlng
 * query together with an API key and parses the JSON reply into an AddressResponse.
 */
package it.rallenex.rallenex.data.source.network

import it.rallenex.rallenex.data.source.network.response.AddressResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleMapsApiService {

    @GET("geocode/json")
    suspend fun searchAddress(
        @Query("latlng") coordinates: String,
        @Query("key") key: String
    ): AddressResponse
}
