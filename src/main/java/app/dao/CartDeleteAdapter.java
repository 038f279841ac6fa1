/*
 * Deletes one Cart row matched on both store_id and product_id, taking the two values from a
 * CartProduct through its getters in that order.
 */
package app.dao;

import store.promo.CartProduct;

public final class CartDeleteAdapter extends B2.h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `Cart` WHERE `store_id` = ? AND `product_id` = ?";
    }

    public CartDeleteAdapter(B2.r_2 database) {
        super(database);
    }

    @Override
    public final void d(G2.f_2 statement, Object entity) {
        CartProduct cartProduct = (CartProduct) entity;
        statement.p(1, cartProduct.getStoreId());
        statement.p(2, cartProduct.getProductId());
    }
}
