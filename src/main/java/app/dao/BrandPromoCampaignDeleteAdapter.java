/*
 * Holds the SQL that removes every BrandPromoCampaign row of one store_id;
 * CartPromoDao.deleteStorageByName supplies that id.
 */
package app.dao;

public final class BrandPromoCampaignDeleteAdapter extends B2.y_2 {
    @Override
    public final String b() {
        return "DELETE FROM BrandPromoCampaign WHERE store_id =?";
    }

    public BrandPromoCampaignDeleteAdapter(B2.r_2 database) {
        super(database);
    }
}
