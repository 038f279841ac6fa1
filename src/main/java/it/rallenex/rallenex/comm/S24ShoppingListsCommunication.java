/*
 * Fetches the shopping lists with one asynchronous Retrofit request and passes the outcome to the
 * listener given at construction: the parsed ShoppingListsResponse on success, or the
 * RetrofitError wrapped in an S24Error on failure.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.interfaces.personalArea.OnShoppingListsCommunication;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.ShoppingListsResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24ShoppingListsCommunication {
    private OnShoppingListsCommunication listener;
    private final S24ShoppingListsInterfaces service;

    public S24ShoppingListsCommunication(String endpoint, OnShoppingListsCommunication listener) {
        this.listener = listener;
        // Requests go through S24Header and the intercepting OkHttp client, and Retrofit logging
        // is turned off.
        this.service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE).build().create(S24ShoppingListsInterfaces.class);
    }

    /**
     * This method gets shopping lists
     */
    public void getShoppingLists() {
        // Returns at once; Retrofit runs the request in the background and calls one of the two
        // methods below on the main thread.
        service.getShoppingLists(new Callback<ShoppingListsResponse>() {
            @Override
            public void success(ShoppingListsResponse shoppingListsResponse, Response response) {
                S24ShoppingListsCommunication.this.listener.onGetShoppingLists(shoppingListsResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                S24ShoppingListsCommunication.this.listener.onGetShoppingListsError(new S24Error(error));
            }
        });
    }
}
