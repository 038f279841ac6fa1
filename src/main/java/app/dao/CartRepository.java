/*
 * Declares cart access: writes take lists of ScreenValue, while reads return Object and take
 * continuation arguments.
 */
package app.dao;

import app.screen2.ScreenValue;

import java.util.List;

public interface CartRepository {
    void insert(List<ScreenValue> cartItems);
    Object getCartItems(String storeId, CartItemsContinuation continuation);
    Object getAllCarts(AllCartsContinuation continuation);
    void clear();
}
