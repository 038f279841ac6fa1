/*
 * Success and error callbacks for shopping-list and past-order operations: loading their products
 * in a store, adding them to the cart, and renaming or deleting a shopping list. Each success
 * method has a matching error method that takes an S24Error.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.AddToCartResponse;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.personalArea.ShoppingList;

import java.util.List;

public interface OnCartDetailsCommunication {

    void onGetShoppingListInStore(List<Product> shoppingList, Store store);

    void onGetShoppingListInStoreError(S24Error error);

    /**
     * The ShoppingList is returned with the add-to-cart result, so the receiver knows which list
     * was added; the order variant passes only the response.
     */
    void onAddShoppingListToCart(AddToCartResponse addToCartResponse, ShoppingList shoppingList);

    void onAddShoppingListToCartError(S24Error error);

    void onRenameShoppingList(ShoppingList shoppingList);

    void onRenameShoppingListError(S24Error error);

    void onDeleteShoppingList(ShoppingList shoppingList);

    void onDeleteShoppingListError(S24Error error);

    void onAddOrderToCart(AddToCartResponse cartResponse);

    void onAddOrderToCartError(S24Error error);

    void onGetOrderInStore(Order order, Store store);

    void onGetOrderInStoreError(S24Error error);
}
