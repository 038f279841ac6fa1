package app.dao;

/**
 * Clears every BrandPromo row for one store_id; deleteStorage uses it.
 */
public final class BrandPromoDeleteAdapter extends B2.y_2 {
    @Override
    public final String b() {
        return "DELETE FROM BrandPromo WHERE store_id =?";
    }

    public BrandPromoDeleteAdapter(B2.r_2 database) {
        super(database);
    }
}
