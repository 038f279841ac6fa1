/*
 * Retrofit declaration of the place-details GET; the callback receives the parsed PlaceDetail
 * asynchronously.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.places.PlaceDetail;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface MapsService {

    @GET("/details/json")
    public void getPlaceDetail(
            @Query("place_id") String location,
            @Query("key") String key,
            @Query("fields") String fields,
            Callback<PlaceDetail> callback);
}
