/*
 * Cart-screen actions: load or fetch the last cart, edit a product, cancel an order edit, and move
 * on with the cart total.
 */
package it.rallenex.rallenex.interfaces.cart;

import it.rallenex.rallenex.models.market.Product;

public interface OnCartChange {

    void getLastCart();
    void editProduct(Product product);
    void nextFromCart(double total);
    void cancelEditOrder();
    void loadCart();
}
