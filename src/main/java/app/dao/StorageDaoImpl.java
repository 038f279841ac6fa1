/*
 * Keeps three Object fields whose types depend on the constructor, and each method casts them
 * back, so a method fails its cast when the other constructor filled the fields. With an
 * AppDatabase_Impl it serves the Storage table: upsert and delete write inside a transaction,
 * findByName reads on the calling thread, and the other reads pass a name-bound query to a
 * callable. With the Uf_2, Tf_2 and fJ arguments, zza() records a failed engine load under a lock.
 */
package app.dao;

import app.ads.AdLogger;
import app.store.events.StorageGetContinuation;
import app.storage3.StorageValue;
import app.support.AppUtils;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.internal.ads.IT;
import com.google.android.gms.internal.ads.Ik_2;
import com.google.android.gms.internal.ads.PS;
import com.google.android.gms.internal.ads.Tf_2;
import com.google.android.gms.internal.ads.Uf_2;
import com.google.android.gms.internal.ads.fJ;
import com.google.android.gms.internal.ads.lJ;
import com.google.android.gms.internal.ads.oc_2;

import format.DateTimePatternParser;

import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;

import org.threeten.bp.OffsetDateTime;

import tg.Y_2;

public final class StorageDaoImpl implements StorageDao, Ik_2 {
    /**
     * Holds a StorageInsertAdapter from the database constructor, and an fJ engine or a PS from
     * the other two constructors.
     */
    public final Object insertAdapter;
    /**
     * Holds a StorageDeleteAdapter, a Uf_2 or an IT, depending on the constructor.
     */
    public final Object upsertAdapter;
    public final Object database;

    public StorageDaoImpl(AppDatabase_Impl storageDatabase) {
        this.database = storageDatabase;
        this.insertAdapter = new StorageInsertAdapter(storageDatabase);
        this.upsertAdapter = new StorageDeleteAdapter(storageDatabase);
    }

    /**
     * Writes a storage value through the insert adapter inside a transaction.
     */
    @Override
    public void upsert(StorageValue storageValue) {
        RoomDatabase database = (AppDatabase_Impl) this.database;
        // b() is called before c() opens the transaction; p() runs only if f() returns without
        // throwing, and k() always runs in finally.
        database.b();
        database.c();
        try {
            ((StorageInsertAdapter) this.insertAdapter).f(storageValue);
            database.p();
        } finally {
            database.k();
        }
    }

    /**
     * Loads the storage value with the given name as a cancellable query.
     */
    @Override
    public Object deleteByName(String name, StorageGetContinuation continuation) {
        // The bound query selects at most one Storage row; CartQueryCallable with kind 1 receives
        // it, and AppUtils runs that callable with a new CancellationSignal and the continuation.
        RoomSQLiteQuery query = RoomSQLiteQuery.c(1, "SELECT * FROM Storage WHERE name = ? LIMIT 1");
        query.p(1, name);
        CancellationSignal signal = new CancellationSignal();
        CartQueryCallable callable = new CartQueryCallable(this, query, 1);
        return AppUtils.executeWithCancellation((AppDatabase_Impl) this.database, signal, callable, continuation);
    }

    @Override
    public void delete(StorageValue storageValue) {
        RoomDatabase database = (AppDatabase_Impl) this.database;
        database.b();
        database.c();
        try {
            StorageDeleteAdapter deleteAdapter = (StorageDeleteAdapter) this.upsertAdapter;
            // The statement taken from the adapter goes back through c() in the inner finally,
            // before the transaction is marked or closed.
            SupportSQLiteStatement statement = deleteAdapter.a();
            try {
                deleteAdapter.d(statement, storageValue);
                statement.q();
            } finally {
                deleteAdapter.c(statement);
            }
            database.p();
        } finally {
            database.k();
        }
    }

    /**
     * Gets the storage value with the given name.
     */
    @Override
    public StorageValue findByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.c(1, "SELECT * FROM Storage WHERE name = ? LIMIT 1");
        query.p(1, name);
        RoomDatabase database = (AppDatabase_Impl) this.database;
        database.b();
        Cursor cursor = DBUtil.b(database, query, false);
        StorageValue storageValue = null;
        try {
            int indexOfName = CursorUtil.b(cursor, "name");
            int indexOfValue = CursorUtil.b(cursor, "value");
            int indexOfLastUpdate = CursorUtil.b(cursor, "last_update");
            if (cursor.moveToFirst()) {
                OffsetDateTime offsetDateTime;
                String storedName = cursor.getString(indexOfName);
                String value = cursor.getString(indexOfValue);
                // A NULL last_update, or one the parser turns into null, throws instead of
                // returning a value without a date.
                String lastUpdate = cursor.isNull(indexOfLastUpdate) ? null : cursor.getString(indexOfLastUpdate);
                offsetDateTime = DateTimePatternParser.parse(lastUpdate);
                if (offsetDateTime != null) {
                    storageValue = new StorageValue(storedName, value, offsetDateTime);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                }
            }
            // An empty result returns null; on every path the cursor is closed and the query is
            // given to f().
            return storageValue;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Observes the storage value with the given name.
     */
    @Override
    public Y_2 observeByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.c(1, "SELECT * FROM Storage WHERE name = ? LIMIT 1");
        query.p(1, name);
        // Passes the Storage table name along with a StorageQuery that holds this DAO and the
        // bound query.
        return AppUtils.createFlow((AppDatabase_Impl) this.database, new String[]{"Storage"}, new StorageQuery(this, query));
    }

    @Override
    public Object saveSuspend(StorageValue storageValue, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Kind 1 makes DynamicStoreCallable repeat delete()'s adapter steps on this value, inside
        // a transaction that AppUtils runs with the continuation.
        DynamicStoreCallable callable = new DynamicStoreCallable(1, this, storageValue);
        return AppUtils.executeInTransaction((AppDatabase_Impl) this.database, callable, continuation);
    }

    @Override
    public B2.w_2 get(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.c(1, "SELECT * FROM Storage WHERE name = ? LIMIT 1");
        query.p(1, name);
        RoomDatabase database = (AppDatabase_Impl) this.database;
        // The database's e field builds the result from the Storage table name and a PromoCallable
        // of kind 1 that wraps the bound query.
        return database.e.b(new String[]{"Storage"}, false, new PromoCallable(this, query, 1));
    }

    public StorageDaoImpl(Uf_2 advertisingIdClientInfoProvider, Tf_2 googleMobileAdsClientInfoProvider, fJ baseEngine) {
        // The arguments land in fields named for storage work: the Tf_2 in database, the fJ in
        // insertAdapter and the Uf_2 in upsertAdapter, which zza() casts back.
        this.database = googleMobileAdsClientInfoProvider;
        this.insertAdapter = baseEngine;
        this.upsertAdapter = advertisingIdClientInfoProvider;
    }

    public StorageDaoImpl(HashMap hashMap, ArrayList arrayList, PS ps, IT it, Class cls) {
        this.database = hashMap;
        this.insertAdapter = ps;
        this.upsertAdapter = it;
    }

    @Override
    public void zza() {
        AdLogger.logChunked("loadNewJavascriptEngine (failure): Trying to acquire lock");
        // Everything up to the report runs while holding the monitor of the Uf_2 object's a field,
        // which serialises it with other code that locks that object.
        synchronized (((Uf_2) this.upsertAdapter).a) {
            AdLogger.logChunked("loadNewJavascriptEngine (failure): Lock acquired");
            ((Uf_2) this.upsertAdapter).g = 1;
            AdLogger.logChunked("Failed loading new engine. Marking new engine destroyable.");
            ((Tf_2) this.database).e();
            // Reporting happens only when the flag read from oc_2.d is true and the Uf_2 has a
            // non-null e reporter.
            if (((Boolean) oc_2.d.f()).booleanValue()) {
                lJ reporter = ((Uf_2) this.upsertAdapter).e;
                if (reporter != null) {
                    fJ baseEngine = (fJ) this.insertAdapter;
                    // The engine receives the failure message and R(false) before its zzn() result
                    // goes to the reporter.
                    baseEngine.e("Failed loading new engine");
                    baseEngine.R(false);
                    reporter.b(baseEngine.zzn());
                }
            }
        }
        AdLogger.logChunked("loadNewJavascriptEngine (failure): Lock released");
    }
}
