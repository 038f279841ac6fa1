/*
 * Wraps the order endpoints: listing orders, reading one order and opening an order for editing,
 * each asynchronous. Every call reports to the OnOrdersCommunication listener given at
 * construction, with one success and one error method per call. Edit failures are wrapped in
 * S24EditOrderError, the others in S24Error.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.interfaces.personalArea.OnOrdersCommunication;
import it.rallenex.rallenex.models.EmptyRequest;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24OrdersCommunication {

    private OnOrdersCommunication listener;
    private final S24OrdersInterfaces api ;

    public S24OrdersCommunication(String baseurl,OnOrdersCommunication listener) {
        this.listener = listener;
        // Same adapter setup as the invite-friend client: S24Header, the intercepting OkHttp
        // client and no logging.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseurl)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        api = restAdapter.create(S24OrdersInterfaces.class);
    }

    public void getOrders(){
        api.getOrders(new Callback<OrdersResponse>() {
            @Override
            public void success(OrdersResponse ordersResponse, Response response) {
                listener.onGetOrders(ordersResponse);
            }

            @Override
            public void failure( RetrofitError error) {
                listener.onGetOrdersError(new S24Error(error));
            }
        });
    }

    public void getOrder(String orderId){
        api.getOrder(orderId, new Callback<OrderResponse>() {
            @Override
            public void success(OrderResponse orderResponse, Response response) {
                listener.onGetOrder(orderResponse);
            }

            @Override
            public void failure( RetrofitError error) {
                listener.onGetOrderError(new S24Error(error));
            }
        });
    }

    public void editOrder(String orderId, boolean forced) {
        // Integer, not int, so the force query can be omitted: forced true gives .../edit?force=1,
        // while false leaves it null and Retrofit drops it.
        Integer i = null;
        if (forced) i = 1;
        // EmptyRequest.value() supplies the PUT body; the order id and the force flag travel in
        // the URL.
        api.editOrder(EmptyRequest.value(), orderId, i, new Callback<EditOrderResponse>() {
            @Override
            public void success(EditOrderResponse editOrderResponse, Response response) {
                listener.onOrderEdit(editOrderResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // Edit errors use S24EditOrderError, so the listener gets the edit-specific error
                // type.
                listener.onOrderEditError(new S24EditOrderError(error));
            }
        });
    }
}
