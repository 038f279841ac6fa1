/*
 * Results of order requests: the order list, a single order and an order edit. Edit failures use
 * S24EditOrderError, while list and single-order failures use S24Error; results arrive as response
 * wrappers rather than the plain Order types the views take.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;

public interface OnOrdersCommunication {

    void onGetOrders(OrdersResponse ordersResponse);
    void onGetOrdersError(S24Error error);
    void onGetOrder(OrderResponse orderResponse);
    void onGetOrderError(S24Error error);
    void onOrderEdit(EditOrderResponse editOrderResponse);
    void onOrderEditError(S24EditOrderError error);
}
