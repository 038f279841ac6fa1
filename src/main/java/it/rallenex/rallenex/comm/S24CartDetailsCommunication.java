/*
 * Wraps a second Retrofit 1 client for order and shopping-list details, mapping each asynchronous
 * response to one OnCartDetailsCommunication callback. Each request is addressed by a Store's
 * store_id plus an order or list id, or by the list id alone. Caller objects such as the Store or
 * the ShoppingList are handed back with some results without being sent.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.interfaces.personalArea.OnCartDetailsCommunication;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.AddToCartResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.RenameShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingListDetailsResponse;
import it.rallenex.rallenex.models.personalArea.ShoppingListResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24CartDetailsCommunication {

    /**
     * Proxy for S24CartDetailsInterfaces, built with the same interceptor, client and log level as
     * the cart client.
     */
    private final S24CartDetailsInterfaces so;
    private OnCartDetailsCommunication listener;

    public S24CartDetailsCommunication(String endpoint, final OnCartDetailsCommunication listener) {
        this.listener = listener;
        so = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24CartDetailsInterfaces.class);
    }

    /**
     * Loads one order from the given store; the Store is passed back beside the order on success.
     */
    public void getOrderInStore(final Store store, String id) {
        so.getOrderInStore(store.store_id, id, new Callback<OrderResponse>() {
            @Override
            public void success(OrderResponse ordersResponse, Response response) {
                listener.onGetOrderInStore(ordersResponse.object,store);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onGetOrderInStoreError(new S24Error(error));
            }
        });
    }

    /**
     * Sends a PUT on the same path as getOrderInStore with an empty string as body; the whole
     * AddToCartResponse goes to the listener, and the Store is not echoed.
     */
    public void addOrderToCart(Store store, String id) {
        so.addOrderToCart(store.store_id, id, "", new Callback<AddToCartResponse>() {
            @Override
            public void success(AddToCartResponse ordersResponse, Response response) {
                listener.onAddOrderToCart(ordersResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAddOrderToCartError(new S24Error(error));
            }
        });
    }

    /**
     * Success passes the response's list plus the Store.
     */
    public void getShoppingListInStore(final Store store, String id) {
        so.getShoppingListInStore(store.store_id, id, new Callback<ShoppingListDetailsResponse>() {
            @Override
            public void success(ShoppingListDetailsResponse listDetailsResponse, Response response) {
                listener.onGetShoppingListInStore(listDetailsResponse.list,store);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onGetShoppingListInStoreError(new S24Error(error));
            }
        });
    }

    /**
     * Sends a PUT on the shopping-list path with an empty body; listOrder is not sent but is
     * handed back on success.
     */
    public void addShoppingListToCart(final Store store, String id, final ShoppingList listOrder) {
        so.addShoppingListToCart(store.store_id, id, "", new Callback<AddToCartResponse>() {
            @Override
            public void success(AddToCartResponse ordersResponse, Response response) {
                listener.onAddShoppingListToCart(ordersResponse,listOrder);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAddShoppingListToCartError(new S24Error(error));
            }
        });
    }

    /**
     * The new name travels in the slug field of a RenameShoppingList body, addressed by order.id.
     */
    public void renameShoppingList(ShoppingList order, String name) {
        RenameShoppingList rename = new RenameShoppingList();
        rename.slug = name;

        so.renameShoppingList(order.id, rename, new Callback<ShoppingListResponse>() {
            @Override
            public void success(ShoppingListResponse shoppingListResponse, Response response) {
                listener.onRenameShoppingList(shoppingListResponse.object);

            }

            @Override
            public void failure(RetrofitError error) {
                listener.onRenameShoppingListError(new S24Error(error));
            }
        });
    }

    /**
     * On success the listener gets back the same ShoppingList object it passed in, not anything
     * parsed from the response.
     */
    public void deleteShoppingList(final ShoppingList order) {
        so.deleteShoppingList(order.id, new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                listener.onDeleteShoppingList(order);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onDeleteShoppingListError(new S24Error(error));
            }
        });
    }
}
