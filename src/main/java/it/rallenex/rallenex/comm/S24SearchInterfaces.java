/*
 * Declares the asynchronous search request: site fills the path, query and perPage become q and
 * per_page, and results come through the callback.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.SearchResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

interface S24SearchInterfaces {
    @GET("/{site}/api/v1/search/items")
    void searchItems(@Path("site") String site, @Query("q") String query, @Query("per_page") String perPage, Callback<SearchResponse> callback);
}
