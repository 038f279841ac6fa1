/*
 * View callbacks for one order: loading state, the loaded Order, confirming an edit and showing
 * unavailable products. Edit failures arrive as S24EditOrderError, while load and general order
 * failures use S24Error.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.EditOrderConfirmation;
import it.rallenex.rallenex.models.personalArea.Order;

import java.util.List;

public interface OnOrderView {

    void setLoading(boolean isLoading);
    void onGetOrder(Order order);
    void onGetOrderError(S24Error error);
    void confirmEditing(EditOrderConfirmation response);
    void onEditOrderError(S24EditOrderError error);
    void showUnavailableProducts(List<Product> products);
    void showS24OrderError(S24Error error);
}
