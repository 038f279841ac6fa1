/*
 * Fetches the order list, a single order, and order edits from the server and routes each result
 * to one of two view types. Each constructor sets only its own listener and leaves the other null.
 * getOrders and its callbacks therefore need a presenter built with an OnOrdersView, while
 * getOrder, editOrder and their callbacks need one built with an OnOrderView.
 */
package it.rallenex.rallenex.presenters.personalArea;

import it.rallenex.rallenex.comm.S24OrdersCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnOrderView;
import it.rallenex.rallenex.interfaces.personalArea.OnOrdersCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnOrdersView;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;

public class OrdersPresenter implements OnOrdersCommunication {
    /**
     * HTTP status of an edit error that carries a list of unavailable products.
     */
    private static final int UNAVAILABLE_PRODUCTS_ERROR = 412;

    private OnOrdersView ordersListener;
    private OnOrderView orderListener;

    private S24OrdersCommunication comm24;

    public OrdersPresenter(OnOrdersView ordersListener) {
        this.ordersListener = ordersListener;

        comm24 = new S24OrdersCommunication("https://www.shop-service.example/", this);
    }

    public OrdersPresenter(OnOrderView orderListener) {
        this.orderListener = orderListener;

        comm24 = new S24OrdersCommunication("https://www.shop-service.example/", this);
    }

    public void getOrders() {
        ordersListener.setLoading(true);
        comm24.getOrders();
    }

    /**
     * The isConfirming flag is forwarded unchanged; loading ends in onOrderEdit or
     * onOrderEditError.
     */
    public void editOrder(String id, boolean isConfirming) {
        orderListener.setLoading(true);
        comm24.editOrder(id, isConfirming);
    }

    // fetch the orders
    @Override
    public void onGetOrders(OrdersResponse response) {
        ordersListener.setLoading(false);
        ordersListener.onGetOrders(response.list);
    }

    @Override
    public void onGetOrdersError(S24Error error) {
        ordersListener.setLoading(false);
        ordersListener.onGetOrdersError(error);
    }

    // fetch the order
    public void getOrder(String id) {
        // Unlike the other requests, this one does not toggle the loading indicator.
        comm24.getOrder(id);
    }

    @Override
    public void onGetOrder(OrderResponse response) {
        orderListener.onGetOrder(response.object);
    }

    @Override
    public void onGetOrderError(S24Error error) {
        // Network failures go to the generic error handler; any other error is shown as an order
        // error.
        if (error.isNetworkError()) {
            orderListener.onGetOrderError(error);
        } else {
            orderListener.showS24OrderError(error);
        }
    }

    @Override
    public void onOrderEdit(EditOrderResponse response) {
        orderListener.setLoading(false);
        orderListener.confirmEditing(response.object);
    }

    @Override
    public void onOrderEditError(S24EditOrderError error) {
        orderListener.setLoading(false);
        // A 412 status shows the rejected products from error.errors; every other status goes to
        // onEditOrderError.
        if (error.getHttpStatus() == UNAVAILABLE_PRODUCTS_ERROR) {
            orderListener.showUnavailableProducts(error.errors);
        } else {
            orderListener.onEditOrderError(error);
        }
    }
}
