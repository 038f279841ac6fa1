/*
 * Delivers the shopping-lists request result as a ShoppingListsResponse wrapper, or an S24Error on
 * failure.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.ShoppingListsResponse;

public interface OnShoppingListsCommunication {

    void onGetShoppingLists(ShoppingListsResponse shoppingListsResponse);
    void onGetShoppingListsError(S24Error error);
}
