/*
 * Deletes every Cart row whose product_id is in a given list, as a task run against the owning
 * AppDaoImpl's database. It builds an IN clause sized to the list, binds each id in order, and
 * runs the delete inside a transaction.
 */
package app.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.compat.AppUtils;
import core.Unit;
import app.ui.logout.Database;
import sqlite.SqlStatement;
import util.Permissions;

public final class CartDeleteCallable implements Callable {
    public final AppDaoImpl owner;
    public final ArrayList productIds;

    public CartDeleteCallable(AppDaoImpl appDaoImpl, ArrayList arrayList) {
        this.owner = appDaoImpl;
        this.productIds = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = AppUtils.newStringBuilder("DELETE FROM Cart WHERE product_id IN (");
        ArrayList arrayList = this.productIds;
        // The placeholder count is the list size because the loop below binds indexes 1 through
        // size, one per id.
        Permissions.appendPlaceholders(arrayList.size(), builder);
        builder.append(")");
        String sql = builder.toString();
        AppDaoImpl appDaoImpl = this.owner;
        SqlStatement compileStatement = appDaoImpl.database.compileStatement(sql);
        int index = 1;
        for (String productId : (ArrayList<String>) arrayList) {
            compileStatement.bindString(index, productId);
            index++;
        }
        Database database = appDaoImpl.database;
        database.beginTransaction();
        // setTransactionSuccessful is reached only if the delete returns, while endTransaction
        // runs either way; the affected-row count is dropped and Unit returned.
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
