/*
 * Loads the contents of one order or shopping list in a store, copies it into the cart, and
 * renames or deletes shopping lists for a single view. The Mode given at construction decides
 * which server call getDetails and addToCart make. comm24 reports back through the callback
 * methods, each of which hands the result or error to the view and turns its loading indicator
 * off. The Hawk key "shopping_list" holds one stored shopping list, which adding, renaming and
 * deleting keep in step with the server.
 */
package it.rallenex.rallenex.presenters.personalArea;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.LocalCartManager;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24CartDetailsCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnCartDetailsCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnCartDetailsView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.AddToCartResponse;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.personalArea.ShoppingList;

import java.util.List;

public class CartDetailsPresenter implements OnCartDetailsCommunication {

    /**
     * Selects whether an id argument names an order or a shopping list.
     */
    public enum Mode {
        ORDER,
        SHOPPING_LIST
    }

    private S24CartDetailsCommunication comm24;
    private OnCartDetailsView cartDetailsListener;
    private Mode mode;

    public CartDetailsPresenter(OnCartDetailsView cartDetailsListener, Mode mode) {
        this.cartDetailsListener = cartDetailsListener;
        this.mode = mode;
        // Passes this presenter as the receiver of every server result, so the callbacks below run
        // when each request finishes.
        comm24 = new S24CartDetailsCommunication("https://www.shop-service.example/", this);
    }

    /**
     * Turns loading on before the request; the matching success callback or its error variant
     * turns it off.
     */
    public void getDetails(Store store, String id) {
        switch (mode) {
            case ORDER:
                cartDetailsListener.setLoading(true);
                comm24.getOrderInStore(store, id);
                break;
            case SHOPPING_LIST:
                cartDetailsListener.setLoading(true);
                comm24.getShoppingListInStore(store, id);
                break;
        }
    }

    @Override
    public void onGetOrderInStore(Order order, Store store) {
        // An order delivers its details field, while a shopping list delivers its product list
        // directly, so the view gets the same onGetDetails call in both modes.
        cartDetailsListener.onGetDetails(order.details);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onGetOrderInStoreError(S24Error error) {
        cartDetailsListener.onGetDetailsError(error);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onGetShoppingListInStore(List<Product> list, Store store) {
        cartDetailsListener.onGetDetails(list);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onGetShoppingListInStoreError(S24Error error) {
        cartDetailsListener.onGetDetailsError(error);
        cartDetailsListener.setLoading(false);
    }

    /**
     * In ORDER mode the sl argument is ignored; only the SHOPPING_LIST request carries it, and it
     * comes back in onAddShoppingListToCart.
     */
    public void addToCart(Store store, String id, ShoppingList sl) {
        switch (mode) {
            case ORDER:
                cartDetailsListener.setLoading(true);
                comm24.addOrderToCart(store, id);
                break;
            case SHOPPING_LIST:
                cartDetailsListener.setLoading(true);
                comm24.addShoppingListToCart(store, id, sl);
                break;
        }
    }

    @Override
    public void onAddOrderToCart(AddToCartResponse response) {
        // Stores the cart returned by the server in both the application and LocalCartManager
        // before the view is told how many items were added.
        S24Application.get().saveCart(response.object.items_cart);
        LocalCartManager.getInstance().populate(null, response.object.items_cart);
        cartDetailsListener.onAddToCart(response.object.items_added_count);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onAddShoppingListToCart(AddToCartResponse response, ShoppingList sl) {
        S24Application.get().saveCart(response.object.items_cart);
        LocalCartManager.getInstance().populate(null, response.object.items_cart);
        // Records the list just added as the stored shopping list, replacing any list stored
        // earlier.
        Hawk.put("shopping_list", sl);
        cartDetailsListener.onAddToCart(response.object.items_added_count);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onAddOrderToCartError(S24Error error) {
        cartDetailsListener.onAddToCartError(error);
        cartDetailsListener.setLoading(false);
    }

    @Override
    public void onAddShoppingListToCartError(S24Error error) {
        cartDetailsListener.onAddToCartError(error);
        cartDetailsListener.setLoading(false);
    }

    public void renameShoppingList(ShoppingList sl, String name) {
        cartDetailsListener.setLoading(true);
        comm24.renameShoppingList(sl, name);
    }

    @Override
    public void onRenameShoppingList(ShoppingList sl) {
        // Refreshes the stored list only if it is the one renamed: with a stored id "7", renaming
        // list "7" replaces it, while renaming list "9" leaves it untouched.
        ShoppingList sll = Hawk.get("shopping_list");
        if (sll != null && sll.id.equals(sl.id)) {
            Hawk.put("shopping_list", sl);
        }
        cartDetailsListener.setLoading(false);
        cartDetailsListener.onRenameShoppingList(sl);
    }

    @Override
    public void onRenameShoppingListError(S24Error error) {
        cartDetailsListener.setLoading(false);
        cartDetailsListener.onRenameShoppingListError(error);
    }

    public void deleteShoppingList(ShoppingList sl) {
        cartDetailsListener.setLoading(true);
        comm24.deleteShoppingList(sl);
    }

    @Override
    public void onDeleteShoppingList(ShoppingList sl) {
        ShoppingList hawkSl = Hawk.get("shopping_list");
        // Clears the stored list only when its id matches the deleted one; the view is closed
        // either way.
        if (hawkSl != null && hawkSl.id.equals(sl.id)) {
            Hawk.remove("shopping_list");
        }
        cartDetailsListener.setLoading(false);
        cartDetailsListener.close();
    }

    @Override
    public void onDeleteShoppingListError(S24Error error) {
        cartDetailsListener.setLoading(false);
        cartDetailsListener.onDeleteShoppingListError(error);
    }
}
