/*
 * Shopping-lists screen callbacks: a loading flag, the lists as plain ShoppingList objects rather
 * than the response wrapper, or an S24Error.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.ShoppingList;

import java.util.List;

public interface OnShoppingListsView {

    void setLoading(boolean isLoading);

    void onGetShoppingLists(List<ShoppingList> shoppingLists);

    void onGetShoppingListsError(S24Error error);
}
