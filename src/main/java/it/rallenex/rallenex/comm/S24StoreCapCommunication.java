/*
 * Looks up the stores for a CAP location with one asynchronous Retrofit request and hands the
 * outcome to the OnStoreCapCommunication listener given at construction: the list of stores on
 * success, or the RetrofitError wrapped in an S24Error on failure. Retrofit delivers both
 * callbacks on the main thread.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.data.network.response.ListResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class is used to communicate with server for CAP
 */
public class S24StoreCapCommunication {
    /**
     * Sent unchanged as the first argument of getStore on every call.
     */
    private static final String PER_PAGE_DEFAULT = "1000";
    private final OnStoreCapCommunication listener;
    private final S24Interfaces service;

    public S24StoreCapCommunication(String endpoint, OnStoreCapCommunication listener) {
        this.listener = listener;
        this.service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24Interfaces.class);
    }

    /**
     * This methods gets list of stores of Cap
     *
     * @param location the Cap of store
     */
    public void getStores(LocationCap location) {
        // location must not be null, because its id is read before the request is started.
        service.getStore(PER_PAGE_DEFAULT, location.id, new Callback<ListResponse<Store>>() {
            @Override
            public void success(ListResponse<Store> storeListResponse, Response response) {
                // Only the list is forwarded; the rest of the ListResponse wrapper is dropped
                // here.
                S24StoreCapCommunication.this.listener.onStoreResponse(storeListResponse.list);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCapCommunication.this.listener.onErrorStoreResponse(new S24Error(error));
            }
        });
    }

    public interface OnStoreCapCommunication {
        void onStoreResponse(List<Store> store);

        void onErrorStoreResponse(S24Error error);
    }
}
