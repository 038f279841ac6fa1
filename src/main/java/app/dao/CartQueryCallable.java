/*
 * Turns the rows of a prepared query into objects: cart rows or a single settings row, depending
 * on kind. The owner is cast by kind, to an AppDaoImpl for kind 0 and to a SettingsDaoImpl
 * otherwise, and its database runs the query. Each path looks up column indexes by name once,
 * reads rows, and parses the last_update text into an OffsetDateTime, throwing if that yields
 * null. The cursor is closed and the query released in finally, whether reading succeeds or
 * throws.
 */
package app.dao;

import android.database.Cursor;

import app.ui.logout.SqlQuery;
import dbutil.CursorUtil;
import dbutil.DbUtil;
import format.DateTimePatternParser;
import org.threeten.bp.OffsetDateTime;
import store.promo.CartProduct;
import app.storage3.StorageValue;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Kind 0 lists the cart rows, any other kind reads one settings row.
public final class CartQueryCallable implements Callable {
    /**
     * Selects the branch in call; the owner must be the DAO type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final SqlQuery query;

    public CartQueryCallable(Object obj, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        SqlQuery sqlQuery = this.query;
        Object obj = this.owner;
        // Holds the raw last_update text and is shared by both branches.
        Object lastUpdateText = null;
        switch (this.kind) {
            case 0:
                AppDatabase_Impl appDatabase_Impl = ((AppDaoImpl) obj).database;
                Cursor cartCursor = DbUtil.query(appDatabase_Impl, sqlQuery, false);
                try {
                    int storeIdIndex = CursorUtil.getColumnIndex(cartCursor, "store_id");
                    int productIdIndex = CursorUtil.getColumnIndex(cartCursor, "product_id");
                    int quantityIndex = CursorUtil.getColumnIndex(cartCursor, "quantity");
                    int lastUpdateIndex = CursorUtil.getColumnIndex(cartCursor, "last_update");
                    ArrayList arrayList = new ArrayList(cartCursor.getCount());
                    while (cartCursor.moveToNext()) {
                        String storeId = cartCursor.getString(storeIdIndex);
                        String productId = cartCursor.getString(productIdIndex);
                        double quantity = cartCursor.getDouble(quantityIndex);
                        // lastUpdateText is not reassigned when the column is NULL, so it must
                        // already be null here. Resetting it after each stored row means a NULL in
                        // row 2 passes null to the parser instead of reusing row 1's text.
                        if (!cartCursor.isNull(lastUpdateIndex)) {
                            lastUpdateText = cartCursor.getString(lastUpdateIndex);
                        }
                        OffsetDateTime parse = DateTimePatternParser.parse((String) lastUpdateText);
                        if (parse != null) {
                            arrayList.add(new CartProduct(storeId, productId, quantity, parse));
                            lastUpdateText = null;
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    cartCursor.close();
                    sqlQuery.release();
                }
            default:
                AppDatabase_Impl settingsDatabase = (AppDatabase_Impl) ((SettingsDaoImpl) obj).database;
                Cursor settingsCursor = DbUtil.query(settingsDatabase, sqlQuery, false);
                try {
                    int nameIndex = CursorUtil.getColumnIndex(settingsCursor, "name");
                    int valueIndex = CursorUtil.getColumnIndex(settingsCursor, "value");
                    int settingsLastUpdateIndex = CursorUtil.getColumnIndex(settingsCursor, "last_update");
                    // Only the first row is read; an empty result gives null rather than an
                    // exception.
                    if (settingsCursor.moveToFirst()) {
                        String name = settingsCursor.getString(nameIndex);
                        String value = settingsCursor.getString(valueIndex);
                        if (!settingsCursor.isNull(settingsLastUpdateIndex)) {
                            lastUpdateText = settingsCursor.getString(settingsLastUpdateIndex);
                        }
                        // As in the cart branch, any last_update for which parse returns null ends
                        // in IllegalStateException rather than a value with no timestamp.
                        OffsetDateTime settingsLastUpdate = DateTimePatternParser.parse((String) lastUpdateText);
                        if (settingsLastUpdate != null) {
                            return new StorageValue(name, value, settingsLastUpdate);
                        }
                        throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                    }
                    return null;
                } finally {
                    settingsCursor.close();
                    sqlQuery.release();
                }
        }
    }
}
