package it.rallenex.rallenex.feature.editorder;

import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.Order;

import java.util.List;

/**
 * Receives the activity's events. Passing a null or empty list to viewCreated makes the
 * implementation close the view.
 */
public interface UnavailableProductsPresenter
{
	/**
	 * Metodo che comunica al presenter che la view è stata creata.
	 */
	void viewCreated(List<Product> unavailableProducts, Order order);

	/**
	 * Metodo che comunica la pressione del menu user di back della view.
	 */
	void backClicked();

	/**
	 * Metodo che comunica la pressione del tasto ok da parte dell'utente.
	 */
	void okClicked();
}
