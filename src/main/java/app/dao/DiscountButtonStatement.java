/*
 * Supplies the SQL for a shared Room statement chosen by statementKind: kind 0 deletes the
 * DiscountButton rows of one store, and any other kind increments generation on the workspec row
 * with the given id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DiscountButtonStatement extends SharedSQLiteStatement {
    public final int statementKind;

    public DiscountButtonStatement(RoomDatabase database, int statementKind) {
        super(database);
        this.statementKind = statementKind;
    }

    @Override
    public final String b() {
        switch (this.statementKind) {
            case 0:
                return "DELETE FROM DiscountButton WHERE store_id =?";
            default:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
        }
    }
}
