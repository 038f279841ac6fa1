/*
 * Supplies the INSERT OR REPLACE statement for BrandPromo and maps one BrandPromoItem onto its
 * eight placeholders. The layout is the campaign adapter's without campaign_id, so colour, icons
 * and complete sit one position earlier. CartPromoDao passes itself in for colorToString, and
 * replaceStorages feeds it the list.
 */
package app.dao;

import app.ui.theme.Color2;
import format.IconsConverter;
import format.StringComponentsConverter;
import store.promo.BrandPromoItem;
import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.model.DynamicStringComponent;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.List;

public final class BrandPromoInsertAdapter extends B2.h_2 {
    public final CartPromoDao dao;

    @Override
    public final String b() {
        // The positions in d follow this column list: complete_color_name is 6, icons is 7 and
        // complete is 8, unlike 7, 8 and 9 in the campaign table.
        return "INSERT OR REPLACE INTO `BrandPromo` (`store_id`,`brand_promo_id`,`progress_percentage`,`progress_description`,`progress_count`,`complete_color_name`,`icons`,`complete`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public BrandPromoInsertAdapter(CartPromoDao dao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = dao;
    }

    @Override
    public final void d(G2.f_2 statement, Object value) {
        String string;
        String string2;
        Integer num = null;
        // The value must be a BrandPromoItem, or the cast throws ClassCastException; the two ids
        // go to p with no null check.
        BrandPromoItem brandPromoItem = (BrandPromoItem) value;
        statement.p(1, brandPromoItem.storeId);
        statement.p(2, brandPromoItem.brandPromoId);
        statement.B(3, brandPromoItem.progressPercentage);
        com.squareup.moshi.JsonAdapter<List<DynamicStringComponent>> jsonAdapter = StringComponentsConverter.adapter;
        List<DynamicStringComponent> list = brandPromoItem.progressDescription;
        if (list != null) {
            string = StringComponentsConverter.adapter.f(list);
        } else {
            string = null;
        }
        if (string == null) {
            statement.c0(4);
        } else {
            statement.p(4, string);
        }
        String str = brandPromoItem.progressCount;
        if (str == null) {
            statement.c0(5);
        } else {
            statement.p(5, str);
        }
        // A null colour takes c0; otherwise colorToString writes the constant name, for example
        // Color2.RED_20 gives "RED_20", which stringToColor maps back.
        Color2 color2 = brandPromoItem.completeColor;
        if (color2 == null) {
            statement.c0(6);
        } else {
            statement.p(6, CartPromoDao.colorToString(this.dao, color2));
        }
        com.squareup.moshi.JsonAdapter<List<DynamicIcon>> jsonAdapter2 = IconsConverter.adapter;
        List<DynamicIcon> list2 = brandPromoItem.icons;
        if (list2 != null) {
            string2 = IconsConverter.adapter.f(list2);
        } else {
            string2 = null;
        }
        if (string2 == null) {
            statement.c0(7);
        } else {
            statement.p(7, string2);
        }
        // A Boolean maps to 1 or 0, and null stays null for c0 at position 8, so "not set" is kept
        // apart from false.
        Boolean bool = brandPromoItem.isCompleted;
        if (bool != null) {
            num = bool.booleanValue() ? 1 : 0;
        }
        if (num == null) {
            statement.c0(8);
        } else {
            statement.B(8, num.intValue());
        }
    }
}
