/*
 * Inserts a list of items through the CartPromoDao's item insert adapter as one transaction and
 * returns Unit. c() opens the transaction, p() runs only after e() returns without throwing, and
 * k() always runs from finally, so a failed insert never reaches p().
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertListCallable implements Callable {
    public final CartPromoDao dao;
    public final List items;

    public InsertListCallable(CartPromoDao cartPromoDao, List list) {
        this.dao = cartPromoDao;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        CartPromoDao cartPromoDao = this.dao;
        RoomDatabase database = cartPromoDao.database;
        database.c();
        try {
            cartPromoDao.itemInsertAdapter.e(this.items);
            database.p();
            return Unit.a;
        } finally {
            database.k();
        }
    }
}
