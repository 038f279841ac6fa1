/*
 * Runs one of two database tasks selected by callableKind. Kind 0 inserts a list of discount
 * buttons through a CartPromoDao inside a transaction and returns Unit. Any other kind runs a
 * screen-data query through a ScreenDataDaoImpl and maps the first row to a ScreenDataValue,
 * decoding JSON, a status name and a date. Any throwable from either path leaves call() unchanged
 * through rethrow.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.screendata.LoadStatus;

import format.DateTimePatternParser;
import format.ScreenDataConverter;

import it.rallenex.rallenex.data.model.ScreenData;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.threeten.bp.OffsetDateTime;

import screendata.ScreenDataValue;

public final class ScreenStatusCallable implements Callable {
    /**
     * A CartPromoDao for kind 0 and a ScreenDataDaoImpl otherwise.
     */
    public final Object target;
    /**
     * A List of items to insert for kind 0 and a RoomSQLiteQuery otherwise.
     */
    public final Object argument;
    public final int callableKind;

    public ScreenStatusCallable(int callableKind, Object target, Object argument) {
        this.callableKind = callableKind;
        this.target = target;
        this.argument = argument;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased at runtime, so a checked exception passes out of
        // call() even though call() declares only IOException; the return type exists only so
        // callers can write throw.
        throw (T) th;
    }

    @Override
    public final Object call() throws IOException {
        try {
            switch (this.callableKind) {
                case 0:
                    CartPromoDao cartPromoDao = (CartPromoDao) this.target;
                    RoomDatabase database = cartPromoDao.database;
                    // p() is reached only when e() finishes, and k() runs from finally in all
                    // cases.
                    database.c();
                    try {
                        cartPromoDao.discountButtonInsertAdapter.e((List) this.argument);
                        database.p();
                        return Unit.a;
                    } finally {
                        database.k();
                    }
                default:
                    ScreenDataDaoImpl screenDataDaoImpl = (ScreenDataDaoImpl) this.target;
                    AppDatabase_Impl appDatabase_Impl = screenDataDaoImpl.database;
                    RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                    // Unlike the other query callables, this path passes the query to f() in the
                    // finally block, together with closing the cursor, after every call.
                    Cursor cursor = DBUtil.b(appDatabase_Impl, roomSQLiteQuery, false);
                    try {
                        ScreenDataValue screenDataValue = null;
                        LoadStatus loadStatus;
                        int indexOfLink = CursorUtil.b(cursor, "link");
                        int indexOfValue = CursorUtil.b(cursor, "value");
                        int indexOfStatus = CursorUtil.b(cursor, "status");
                        int indexOfLocale = CursorUtil.b(cursor, "locale");
                        int indexOfLastUpdate = CursorUtil.b(cursor, "last_update");
                        if (cursor.moveToFirst()) {
                            ScreenData screenData;
                            String link = cursor.getString(indexOfLink);
                            String value = cursor.isNull(indexOfValue) ? null : cursor.getString(indexOfValue);
                            com.squareup.moshi.Moshi parser = ScreenDataConverter.jsonParser;
                            // A NULL value column, or JSON that decodes to null, leads to the
                            // exception below, because a ScreenDataValue needs screen data.
                            if (value != null) {
                                screenData = (ScreenData) ScreenDataConverter.jsonParser.a(ScreenData.class).a(value);
                            } else {
                                screenData = null;
                            }
                            if (screenData != null) {
                                String status = cursor.getString(indexOfStatus);
                                // The status text is matched exactly against the four LoadStatus
                                // names: for example, "STATUS_IDLE" maps to
                                // LoadStatus.STATUS_IDLE, while any other string, including a
                                // lowercase one, throws.
                                switch (status) {
                                    case "STATUS_ERROR":
                                        loadStatus = LoadStatus.STATUS_ERROR;
                                        break;
                                    case "STATUS_IDLE":
                                        loadStatus = LoadStatus.STATUS_IDLE;
                                        break;
                                    case "STATUS_LIST_OVER":
                                        loadStatus = LoadStatus.STATUS_LIST_OVER;
                                        break;
                                    case "STATUS_LOADING":
                                        loadStatus = LoadStatus.STATUS_LOADING;
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(status));
                                }
                                String locale = cursor.getString(indexOfLocale);
                                // last_update may be NULL in the cursor, but the value needs a
                                // date, so a null parse result throws.
                                OffsetDateTime lastUpdate = DateTimePatternParser.parse(cursor.isNull(indexOfLastUpdate) ? null : cursor.getString(indexOfLastUpdate));
                                if (lastUpdate == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                                }
                                screenDataValue = new ScreenDataValue(link, screenData, loadStatus, locale, lastUpdate);
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'it.rallenex.rallenex.data.model.ScreenData', but it was NULL.");
                            }
                        }
                        // Stays null when the query returns no rows.
                        return screenDataValue;
                    } finally {
                        cursor.close();
                        roomSQLiteQuery.f();
                    }
            }
        } catch (Throwable th) {
            // Nothing is wrapped: the original throwable, checked or not, reaches the caller as it
            // is.
            throw ScreenStatusCallable.rethrow(th);
        }
    }
}
