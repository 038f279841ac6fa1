/*
 * Holds the SQL that removes every Cart row of one store_id; CartPromoDao.removeStorage supplies
 * the id.
 */
package app.dao;

public final class CartDeleteByStoreAdapter extends B2.y_2 {
    @Override
    public final String b() {
        return "DELETE FROM Cart WHERE store_id = ?";
    }

    public CartDeleteByStoreAdapter(B2.r_2 database) {
        super(database);
    }
}
