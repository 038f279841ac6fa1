/*
 * View callbacks for the orders list: a loading flag, the orders as a List of Order, or an
 * S24Error.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.Order;

import java.util.List;

public interface OnOrdersView {

    void setLoading(boolean isLoading);

    void onGetOrders(List<Order> orders);

    void onGetOrdersError(S24Error error);
}
