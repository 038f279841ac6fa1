/*
 * Supplies the INSERT OR REPLACE statement for BrandPromoCampaign and maps one
 * BrandPromoCampaignItem onto its nine placeholders in column order. CartPromoDao builds it and
 * passes itself in so the colour column can reuse CartPromoDao.colorToString.
 * CartPromoDao.replaceCampaignStorages hands it the list to write. Because of OR REPLACE, an item
 * that clashes with a stored row on a unique key replaces that row rather than failing.
 */
package app.dao;

import app.ui.theme.Color2;
import format.IconsConverter;
import format.StringComponentsConverter;
import store.promo.BrandPromoCampaignItem;
import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.model.DynamicStringComponent;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.List;

public final class BrandPromoCampaignInsertAdapter extends B2.h_2 {
    public final CartPromoDao dao;

    @Override
    public final String b() {
        // The column order here must match the positions used in d, from store_id at 1 to complete
        // at 9, so inserting a column means renumbering every later position.
        return "INSERT OR REPLACE INTO `BrandPromoCampaign` (`store_id`,`brand_promo_id`,`progress_percentage`,`progress_description`,`progress_count`,`campaign_id`,`complete_color_name`,`icons`,`complete`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public BrandPromoCampaignInsertAdapter(CartPromoDao dao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = dao;
    }

    @Override
    public final void d(G2.f_2 statement, Object value) {
        String string;
        String string2;
        Integer num = null;
        // The value must be a BrandPromoCampaignItem, or this cast throws ClassCastException;
        // storeId, brandPromoId and campaignId go to p with no null check.
        BrandPromoCampaignItem brandPromoCampaignItem = (BrandPromoCampaignItem) value;
        statement.p(1, brandPromoCampaignItem.storeId);
        statement.p(2, brandPromoCampaignItem.brandPromoId);
        statement.B(3, brandPromoCampaignItem.progressPercentage);
        com.squareup.moshi.JsonAdapter<List<DynamicStringComponent>> jsonAdapter = StringComponentsConverter.adapter;
        List<DynamicStringComponent> list = brandPromoCampaignItem.progressDescription;
        if (list != null) {
            string = StringComponentsConverter.adapter.f(list);
        } else {
            string = null;
        }
        // A null description list leaves string null and takes c0 instead of p, so the column gets
        // no text rather than an empty list.
        if (string == null) {
            statement.c0(4);
        } else {
            statement.p(4, string);
        }
        String str = brandPromoCampaignItem.progressCount;
        if (str == null) {
            statement.c0(5);
        } else {
            statement.p(5, str);
        }
        statement.p(6, brandPromoCampaignItem.campaignId);
        Color2 color2 = brandPromoCampaignItem.completeColor;
        if (color2 == null) {
            statement.c0(7);
        } else {
            // The colour is written as its constant name, for example Color2.GREEN_100 gives
            // "GREEN_100"; a constant missing from colorToString throws IllegalArgumentException
            // here and aborts the whole row.
            statement.p(7, CartPromoDao.colorToString(this.dao, color2));
        }
        com.squareup.moshi.JsonAdapter<List<DynamicIcon>> jsonAdapter2 = IconsConverter.adapter;
        List<DynamicIcon> list2 = brandPromoCampaignItem.icons;
        if (list2 != null) {
            string2 = IconsConverter.adapter.f(list2);
        } else {
            string2 = null;
        }
        if (string2 == null) {
            statement.c0(8);
        } else {
            statement.p(8, string2);
        }
        Boolean bool = brandPromoCampaignItem.isCompleted;
        // true becomes 1 and false becomes 0, while a null Boolean keeps num null and goes to c0
        // at position 9, so all three states stay distinct.
        if (bool != null) {
            num = bool.booleanValue() ? 1 : 0;
        }
        if (num == null) {
            statement.c0(9);
        } else {
            statement.B(9, num.intValue());
        }
    }
}
