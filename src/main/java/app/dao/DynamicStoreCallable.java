/*
 * Runs one of two database tasks chosen by callableKind, and casts target and argument to match.
 * Kind 0 queries through a CartPromoDao and maps the first row to a BrandPromoItem, decoding JSON
 * description and icon columns and a color name. Any other kind deletes a StorageValue through a
 * StorageDaoImpl's StorageDeleteAdapter inside a transaction and returns Unit.
 * StorageDaoImpl.saveSuspend builds the second kind.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.ui.theme.Color2;

import format.IconsConverter;
import format.StringComponentsConverter;

import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.model.DynamicStringComponent;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import store.promo.BrandPromoItem;

import app.storage3.StorageValue;

public final class DynamicStoreCallable implements Callable {
    /**
     * Typed as Object because its real type depends on callableKind: a CartPromoDao for kind 0 and
     * a StorageDaoImpl otherwise.
     */
    public final Object target;
    /**
     * A RoomSQLiteQuery for kind 0 and a StorageValue otherwise.
     */
    public final Object argument;
    public final int callableKind;

    public DynamicStoreCallable(int callableKind, Object target, Object argument) {
        this.callableKind = callableKind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 holds a query, so only then is f() called on it; the other kind falls back
        // to the normal finalizer.
        switch (this.callableKind) {
            case 0:
                ((RoomSQLiteQuery) this.argument).f();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() throws IOException {
        Object argument = this.argument;
        Object target = this.target;
        Object result;
        switch (this.callableKind) {
            case 0:
                CartPromoDao cartPromoDao = (CartPromoDao) target;
                AppDatabase_Impl appDatabase = cartPromoDao.database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                // Stays false unless the complete column holds a nonzero value.
                boolean z = false;
                Cursor cursor = DBUtil.b(appDatabase, query, false);
                try {
                    int indexOfStoreId = CursorUtil.b(cursor, "store_id");
                    int indexOfBrandPromoId = CursorUtil.b(cursor, "brand_promo_id");
                    int indexOfProgressPercentage = CursorUtil.b(cursor, "progress_percentage");
                    int indexOfProgressDescription = CursorUtil.b(cursor, "progress_description");
                    int indexOfProgressCount = CursorUtil.b(cursor, "progress_count");
                    int indexOfCompleteColorName = CursorUtil.b(cursor, "complete_color_name");
                    int indexOfIcons = CursorUtil.b(cursor, "icons");
                    int indexOfComplete = CursorUtil.b(cursor, "complete");
                    // Remains null when the row has no complete value, so BrandPromoItem receives
                    // null rather than false.
                    Boolean complete = null;
                    if (cursor.moveToFirst()) {
                        String storeId = cursor.getString(indexOfStoreId);
                        String brandPromoId = cursor.getString(indexOfBrandPromoId);
                        int progressPercentage = cursor.getInt(indexOfProgressPercentage);
                        String progressDescription = cursor.isNull(indexOfProgressDescription) ? null : cursor.getString(indexOfProgressDescription);
                        List<DynamicStringComponent> components;
                        // A NULL description, or JSON that the adapter turns into null, ends in
                        // the exception below, because the item needs a component list.
                        if (progressDescription != null) {
                            components = StringComponentsConverter.adapter.a(progressDescription);
                        } else {
                            com.squareup.moshi.JsonAdapter<List<DynamicStringComponent>> adapter = StringComponentsConverter.adapter;
                            components = null;
                        }
                        if (components == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<it.rallenex.rallenex.data.model.DynamicStringComponent>', but it was NULL.");
                        }
                        String progressCount = cursor.isNull(indexOfProgressCount) ? null : cursor.getString(indexOfProgressCount);
                        // The color name is converted by the DAO's stringToColor helper; a NULL
                        // column gives a null color instead.
                        Color2 completeColor = cursor.isNull(indexOfCompleteColorName) ? null : CartPromoDao.stringToColor(cartPromoDao, cursor.getString(indexOfCompleteColorName));
                        String iconsJson = cursor.isNull(indexOfIcons) ? null : cursor.getString(indexOfIcons);
                        List<DynamicIcon> icons;
                        // Unlike the description, icons may stay null: a NULL column skips the
                        // adapter and no check follows.
                        if (iconsJson != null) {
                            icons = IconsConverter.adapter.a(iconsJson);
                        } else {
                            com.squareup.moshi.JsonAdapter<List<DynamicIcon>> adapter = IconsConverter.adapter;
                            icons = null;
                        }
                        // The flag is stored as an integer: for example, 1 becomes TRUE, 0 becomes
                        // FALSE and NULL stays null.
                        Integer num = cursor.isNull(indexOfComplete) ? null : Integer.valueOf(cursor.getInt(indexOfComplete));
                        if (num != null) {
                            if (num.intValue() != 0) {
                                z = true;
                            }
                            complete = Boolean.valueOf(z);
                        }
                        result = new BrandPromoItem(storeId, brandPromoId, progressPercentage, components, progressCount, completeColor, icons, complete);
                    } else {
                        result = null;
                    }
                } finally {
                    // Closing in finally frees the cursor on both the mapped path and the failing
                    // path; the query itself is left for the finalizer.
                    cursor.close();
                }
                return result;
            default:
                StorageDaoImpl storageDaoImpl = (StorageDaoImpl) target;
                RoomDatabase database = (AppDatabase_Impl) storageDaoImpl.database;
                // c(), p() and k() bracket the delete: p() is reached only after the statement
                // runs without throwing, and k() always runs from finally.
                database.c();
                try {
                    StorageDeleteAdapter deleteAdapter = (StorageDeleteAdapter) storageDaoImpl.upsertAdapter;
                    StorageValue storageValue = (StorageValue) argument;
                    // The statement comes from the adapter and goes back through c() in the inner
                    // finally, even if d() or q() throws.
                    SupportSQLiteStatement statement = deleteAdapter.a();
                    try {
                        // The value is applied to the statement by d() before q() runs it.
                        deleteAdapter.d(statement, storageValue);
                        statement.q();
                    } finally {
                        deleteAdapter.c(statement);
                    }
                    database.p();
                    return Unit.a;
                } finally {
                    database.k();
                }
        }
    }
}
