/*
 * Runs a prepared cart query against the DAO's database and maps the first row, if there is one,
 * to a CartProduct built from the store, product, quantity and last-update columns. The query is
 * bound before construction and is passed to f() only when the callable is finalized, so call()
 * can run more than once on the same query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import format.DateTimePatternParser;

import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import org.threeten.bp.OffsetDateTime;

import store.promo.CartProduct;

import java.util.concurrent.Callable;

public final class CartItemQueryCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final CartPromoDao dao;

    public CartItemQueryCallable(CartPromoDao promo, RoomSQLiteQuery query) {
        this.dao = promo;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.f();
    }

    @Override
    public final Object call() throws Exception {
        AppDatabase_Impl appDatabase_Impl = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The cursor is closed in the finally block on every path, including the exception thrown
        // for a missing date.
        Cursor cursor = DBUtil.b(appDatabase_Impl, roomSQLiteQuery, false);
        try {
            CartProduct itemInCartByProductId;
            String storeId;
            String productId;
            double quantity;
            String lastUpdate;
            OffsetDateTime parse;
            itemInCartByProductId = null;
            int indexOfStoreId = CursorUtil.b(cursor, "store_id");
            int indexOfProductId = CursorUtil.b(cursor, "product_id");
            int indexOfQuantity = CursorUtil.b(cursor, "quantity");
            int indexOfLastUpdate = CursorUtil.b(cursor, "last_update");
            // Only the first row is read; an empty result leaves the null set above as the return
            // value.
            if (cursor.moveToFirst()) {
                storeId = cursor.getString(indexOfStoreId);
                productId = cursor.getString(indexOfProductId);
                quantity = cursor.getDouble(indexOfQuantity);
                lastUpdate = cursor.isNull(indexOfLastUpdate) ? null : cursor.getString(indexOfLastUpdate);
                // last_update may be NULL in the cursor, but CartProduct needs a date, so the call
                // throws when the parser returns null.
                parse = DateTimePatternParser.parse(lastUpdate);
                if (parse != null) {
                    itemInCartByProductId = new CartProduct(storeId, productId, quantity, parse);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                }
            }
            return itemInCartByProductId;
        } finally {
            cursor.close();
        }
    }
}
