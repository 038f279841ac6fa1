/*
 * Removes every DiscountButton row whose product_id is in a given list. It builds an IN clause
 * sized to the list, binds each id as a string from index 1, then runs the delete inside a
 * transaction on the owner's database.
 */
package app.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.compat.AppUtils;
import core.Unit;
import app.ui.logout.Database;
import sqlite.SqlStatement;
import util.Permissions;

public final class DiscountButtonDeleteCallable implements Callable {
    public final AppDaoImpl owner;
    public final ArrayList productIds;

    public DiscountButtonDeleteCallable(AppDaoImpl appDaoImpl, ArrayList arrayList) {
        this.owner = appDaoImpl;
        this.productIds = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = AppUtils.newStringBuilder("DELETE FROM DiscountButton WHERE product_id IN (");
        ArrayList arrayList = this.productIds;
        // The size passed here must match the bind loop below, which uses one index per id
        // starting at 1.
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
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction still runs;
        // the affected-row count is not returned.
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
