/*
 * Declares a blocking Retrofit GET: without a Callback, the calling thread waits for the Place
 * wrapped in ObjectResponse, and a failure is thrown as RetrofitError. Each argument becomes a
 * query parameter.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.models.places.Place;

import retrofit.http.GET;
import retrofit.http.Query;

interface S24SelectStoreInterfaces {
    @GET("/sm/api/v2/place")
    ObjectResponse<Place> getLocation(@Query("address") String address, @Query("street_number") String streetNumber, @Query("locality") String locality, @Query("province") String province,
                                      @Query("postal_code") String postal, @Query("lat") String lat, @Query("lng") String lng);
}
