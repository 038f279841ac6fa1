/*
 * View side of the cart-details screen: loading state, product details, add-to-cart and rename
 * outcomes, and closing the screen.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.ShoppingList;

import java.util.List;

public interface OnCartDetailsView {

    void setLoading(boolean isLoading);

    void onGetDetails(List<Product> productList);

    void onGetDetailsError(S24Error error);

    /**
     * Receives a plain quantity rather than the AddToCartResponse.
     */
    void onAddToCart(int quantity);

    void onAddToCartError(S24Error error);

    void onRenameShoppingList(ShoppingList shoppingList);

    void onRenameShoppingListError(S24Error error);

    /**
     * Delete has only an error callback here, with no success counterpart.
     */
    void onDeleteShoppingListError(S24Error error);

    void close();
}
