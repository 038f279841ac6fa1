package it.rallenex.rallenex.feature.editorder;

import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.EditOrderConfirmation;
import it.rallenex.rallenex.models.personalArea.Order;

import java.util.List;

/**
 * Interfaccia {@link UnavailableProductsActivity}.
 */
public interface UnavailableProductsView
{
	/**
	 * Mostra all'utente i prodotti non disponibili dell'ordine che si sta modificando.
	 *
	 * @param unavailableProducts lista di {@link Product} non disponibili.
	 */
	void showUnavailableProducts(List<Product> unavailableProducts);

	/**
	 * Chiude la view.
	 */
	void close();

	/**
	 * Gestisce la conferma dell'avvenuta modifica dell'ordine.
	 *
	 * @param confirm confirmation.
	 */
	void confirmOrderEditing(EditOrderConfirmation confirm, Order order);

	/**
	 * Mostra un errore di comunicazione al server durante una qualche
	 * comunicazione di editing dell'ordine.
	 *
	 * @param error {@link S24EditOrderError}.
	 */
	void showNetworkError(S24EditOrderError error);

	/**
	 * Called before the edit request is sent.
	 */
	void showLoading();

	/**
	 * Called on both success and error of the edit request, so each showLoading gets one matching
	 * call.
	 */
	void hideLoading();
}
