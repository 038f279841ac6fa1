package app.dao;

/**
 * Deletes one Cart row, matched on both store_id and product_id.
 */
public final class CartDeleteAdapter extends B2.h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `Cart` WHERE `store_id` = ? AND `product_id` = ?";
    }

    public CartDeleteAdapter(B2.r_2 database) {
        super(database);
    }
}
