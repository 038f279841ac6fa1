/*
 * Runs a prepared product query on the CartPromoDao's database and maps the first row, if there is
 * one, to a DiscountButton built from the product id, store id, style, right icon and button
 * column. The query is bound by the creator and passed to f() only at finalization, so call() can
 * be repeated.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import format.DynamicIconConverter;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;

import java.util.concurrent.Callable;

import store.promo.DiscountButton;

public final class ProductButtonQueryCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final CartPromoDao dao;

    public ProductButtonQueryCallable(CartPromoDao promo, RoomSQLiteQuery query) {
        this.dao = promo;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.f();
    }

    @Override
    public final Object call() throws Exception {
        CartPromoDao cartPromoDao = this.dao;
        // The cursor is closed in finally whether the row maps, the result is empty or a converter
        // throws.
        Cursor cursor = DBUtil.b(cartPromoDao.database, this.query, false);
        DiscountButton discountButton;
        try {
            int indexOfProductId = CursorUtil.b(cursor, "product_id");
            int indexOfStoreId = CursorUtil.b(cursor, "store_id");
            int indexOfStyle = CursorUtil.b(cursor, "style");
            int indexOfIconRight = CursorUtil.b(cursor, "icon_right");
            int indexOfButton = CursorUtil.b(cursor, "button");
            if (cursor.moveToFirst()) {
                String iconJson;
                String button;
                String productId = cursor.getString(indexOfProductId);
                String storeId = cursor.getString(indexOfStoreId);
                // The DAO's helper turns the style name into a Button.Style; a NULL column keeps
                // style null.
                Button.Style style = cursor.isNull(indexOfStyle) ? null : CartPromoDao.stringToButtonStyle(cartPromoDao, cursor.getString(indexOfStyle));
                iconJson = cursor.isNull(indexOfIconRight) ? null : cursor.getString(indexOfIconRight);
                DynamicIcon dynamicIcon;
                // The right icon is stored as JSON: Moshi is asked for a DynamicIcon adapter,
                // which parses it, while a NULL column gives no icon.
                if (iconJson != null) {
                    dynamicIcon = (DynamicIcon) DynamicIconConverter.jsonParser.a(DynamicIcon.class).a(iconJson);
                } else {
                    com.squareup.moshi.Moshi parser = DynamicIconConverter.jsonParser;
                    dynamicIcon = null;
                }
                if (cursor.isNull(indexOfButton)) {
                    button = null;
                } else {
                    button = cursor.getString(indexOfButton);
                }
                discountButton = new DiscountButton(productId, storeId, style, dynamicIcon, button);
            } else {
                // When no row matches, the method returns null rather than throwing; on a matched
                // row the style, icon and button may each be null as well.
                discountButton = null;
            }
        } finally {
            cursor.close();
        }
        return discountButton;
    }
}
