/*
 * Coordinates the unavailable-products screen: it receives the product list and order from the
 * view, decides whether to show the list or close, and on confirmation asks the orders
 * communication object to edit the order. That object reports back through the
 * OnOrdersCommunication callbacks on this presenter, which hide the loading state and then either
 * confirm the edit or show the error. The order stored in viewCreated is reused by okClicked and
 * onOrderEdit, so viewCreated has to run first.
 */
package it.rallenex.rallenex.feature.editorder;

import it.rallenex.rallenex.comm.S24OrdersCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnOrdersCommunication;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;

import java.util.List;

/**
 * Presenter dell'activity {@link UnavailableProductsActivity}. La classe si occupa di coordinare la
 * logica di modifica ordine funzionante all'interno di {@link UnavailableProductsActivity}.
 */
public class UnavailableProductsActivityPresenter implements UnavailableProductsPresenter,
		OnOrdersCommunication
{

	private final UnavailableProductsView view;
	private final S24OrdersCommunication comm24;
	private Order order;

	UnavailableProductsActivityPresenter(UnavailableProductsView view)
	{
		this.view = view;
		// The presenter registers itself as the callback target, so edit results arrive in
		// onOrderEdit or onOrderEditError.
		this.comm24 = new S24OrdersCommunication("https://www.shop.example/", this);
	}

	@Override
	public void viewCreated(List<Product> unavailableProducts, Order order)
	{
		this.order = order;

		if (unavailableProducts != null && !unavailableProducts.isEmpty())
		{
			view.showUnavailableProducts(unavailableProducts);
		}
		else
		{
			view.close();
		}
	}

	@Override
	public void backClicked()
	{
		view.close();
	}

	@Override
	public void okClicked()
	{
		view.showLoading();
		comm24.editOrder(order.id, true);
	}

	@Override
	public void onOrderEdit(EditOrderResponse response)
	{
		view.hideLoading();
		view.confirmOrderEditing(response.object, order);
	}

	@Override
	public void onOrderEditError(S24EditOrderError error)
	{
		view.hideLoading();
		view.showNetworkError(error);
	}

	@Override
	public void onGetOrders(OrdersResponse orders)
	{

	}

	@Override
	public void onGetOrdersError(S24Error error)
	{

	}

	@Override
	public void onGetOrder(OrderResponse order)
	{

	}

	@Override
	public void onGetOrderError(S24Error error)
	{

	}
}
