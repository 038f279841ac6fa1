/*
 * Holds an UPDATE OR ABORT on Cart that can rewrite a row's keys, with the old row chosen by
 * store_id and product_id at positions 5 and 6.
 */
package app.dao;

public final class CartUpdateAdapter extends B2.h_2 {
    @Override
    public final String b() {
        return "UPDATE OR ABORT `Cart` SET `store_id` = ?,`product_id` = ?,`quantity` = ?,`last_update` = ? WHERE `store_id` = ? AND `product_id` = ?";
    }

    public CartUpdateAdapter(B2.r_2 database) {
        super(database);
    }
}
