/*
 * Fetches the user's shopping lists from the server for a view. getShoppingLists turns the view's
 * loading indicator on and starts the request. comm24 then calls back into onGetShoppingLists or
 * onGetShoppingListsError, which turn loading off first and then hand over the list or the error.
 */
package it.rallenex.rallenex.presenters.personalArea;

import it.rallenex.rallenex.comm.S24ShoppingListsCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnShoppingListsCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnShoppingListsView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.ShoppingListsResponse;

public class ShoppingListsPresenter implements OnShoppingListsCommunication {
    private OnShoppingListsView shoppingListsListener;

    private S24ShoppingListsCommunication comm24;

    public ShoppingListsPresenter(OnShoppingListsView shoppingListsListener) {
        this.shoppingListsListener = shoppingListsListener;

        // Registers this presenter as the receiver of comm24's results.
        comm24 = new S24ShoppingListsCommunication("https://www.shop-service.example/", this);
    }

    public void getShoppingLists() {
        shoppingListsListener.setLoading(true);
        comm24.getShoppingLists();
    }

    @Override
    public void onGetShoppingLists(ShoppingListsResponse response) {
        shoppingListsListener.setLoading(false);
        shoppingListsListener.onGetShoppingLists(response.list);
    }

    @Override
    public void onGetShoppingListsError(S24Error error) {
        shoppingListsListener.setLoading(false);
        shoppingListsListener.onGetShoppingListsError(error);
    }
}
