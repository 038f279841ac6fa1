/*
 * Callbacks for toolbar actions: search, the cap selector and the cart.
 */
package it.rallenex.rallenex.interfaces;

public interface OnToolbar {
    void onSearch();

    void onSelectCap();

    void onSelectCart();
}
