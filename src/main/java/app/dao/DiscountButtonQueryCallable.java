/*
 * Reads every row of a prepared query into DiscountButton objects. Column indexes are found by
 * name once. Each row's nullable style, icon_right and button columns then become null or a value:
 * style through the owner's string-to-style conversion, and icon_right by parsing JSON with Moshi.
 * The cursor is closed and the query released in finally.
 */
package app.dao;

import android.database.Cursor;

import app.ui.logout.SqlQuery;
import dbutil.CursorUtil;
import dbutil.DbUtil;
import format.MoshiHolder;
import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;
import store.promo.DiscountButton;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DiscountButtonQueryCallable implements Callable {
    public final AppDaoImpl owner;
    public final SqlQuery query;

    public DiscountButtonQueryCallable(AppDaoImpl appDaoImpl, SqlQuery sqlQuery) {
        this.owner = appDaoImpl;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        DynamicIcon dynamicIcon;
        SqlQuery sqlQuery = this.query;
        AppDaoImpl appDaoImpl = this.owner;
        Cursor cursor = DbUtil.query(appDaoImpl.database, sqlQuery, false);
        try {
            int productIdIndex = CursorUtil.getColumnIndex(cursor, "product_id");
            int storeIdIndex = CursorUtil.getColumnIndex(cursor, "store_id");
            int styleIndex = CursorUtil.getColumnIndex(cursor, "style");
            int iconRightIndex = CursorUtil.getColumnIndex(cursor, "icon_right");
            int buttonIndex = CursorUtil.getColumnIndex(cursor, "button");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdIndex);
                String storeId = cursor.getString(storeIdIndex);
                // Declared inside the loop so a NULL button column gives null, not the previous
                // row's value.
                String button = null;
                Button.ButtonStyle stringToButtonStyle = cursor.isNull(styleIndex) ? null : AppDaoImpl.stringToButtonStyle(appDaoImpl, cursor.getString(styleIndex));
                String iconRight = cursor.isNull(iconRightIndex) ? null : cursor.getString(iconRightIndex);
                if (iconRight != null) {
                    // Moshi's fromJson returns null for the JSON literal null and throws on
                    // malformed JSON; such an exception leaves call after the finally block runs.
                    dynamicIcon = (DynamicIcon) MoshiHolder.moshi.adapter(DynamicIcon.class).fromJson(iconRight);
                } else {
                    dynamicIcon = null;
                }
                if (!cursor.isNull(buttonIndex)) {
                    button = cursor.getString(buttonIndex);
                }
                arrayList.add(new DiscountButton(productId, storeId, stringToButtonStyle, dynamicIcon, button));
            }
            return arrayList;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }
}
