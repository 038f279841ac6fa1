/*
 * Declares the Retrofit 1 endpoints used by S24CartDetailsCommunication. Each method returns void
 * and delivers its parsed body later to its trailing Callback. Paths are relative to the endpoint
 * given to the RestAdapter, and each @Path name must match a brace in its template.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.personalArea.AddToCartResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.RenameShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingListDetailsResponse;
import it.rallenex.rallenex.models.personalArea.ShoppingListResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

interface S24CartDetailsInterfaces {


    @GET("/sm/api/v1/stores/{storeId}/orders/{ORDER_ID}")
    public void getOrderInStore(@Path("storeId") String store_id, @Path("ORDER_ID") String id, Callback<OrderResponse> ret);

    /**
     * Uses the same path as getOrderInStore but with PUT; callers fill the String body with an
     * empty string.
     */
    @PUT("/sm/api/v1/stores/{storeId}/orders/{ORDER_ID}")
    public void addOrderToCart(@Path("storeId") String store_id,@Path("ORDER_ID") String id, @Body String body, Callback<AddToCartResponse> ret);

    @GET("/sm/api/v1/stores/{storeId}/shopping_lists/{SHOPPING_LIST_ID}")
    public void getShoppingListInStore(@Path("storeId") String store_id, @Path("SHOPPING_LIST_ID") String id, Callback<ShoppingListDetailsResponse> ret);

    @PUT("/sm/api/v1/stores/{storeId}/shopping_lists/{SHOPPING_LIST_ID}")
    public void addShoppingListToCart(@Path("storeId") String store_id,@Path("SHOPPING_LIST_ID") String id, @Body String body, Callback<AddToCartResponse> ret);

    /**
     * These two shopping-list paths have no store segment, unlike the two store-scoped list calls
     * above.
     */
    @PUT("/sm/api/v1/shopping_lists/{SHOPPING_LIST_ID}")
    public void renameShoppingList(@Path("SHOPPING_LIST_ID") String id, @Body RenameShoppingList body, Callback<ShoppingListResponse> ret);

    @DELETE("/sm/api/v1/shopping_lists/{SHOPPING_LIST_ID}")
    public void deleteShoppingList(@Path("SHOPPING_LIST_ID") String id, Callback<StringResponse> ret);
}
