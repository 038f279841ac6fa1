/*
 * Declares the asynchronous shopping-list request, with page size 1000 and newest-first ordering
 * fixed in the URL.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.personalArea.ShoppingListsResponse;

import retrofit.Callback;
import retrofit.http.GET;

interface S24ShoppingListsInterfaces {
    @GET("/sm/api/v1/shopping_lists?per_page=1000&sort=created_at&order=DESC")
    void getShoppingLists(Callback<ShoppingListsResponse> callback);
}
