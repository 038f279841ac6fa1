/*
 * Supplies the SQL for a shared Room statement chosen by statementKind: kind 0 clears the whole
 * Cart table, and every other kind deletes one workspec row by its id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CartStatement extends SharedSQLiteStatement {
    public final int statementKind;

    public CartStatement(RoomDatabase database, int statementKind) {
        super(database);
        this.statementKind = statementKind;
    }

    @Override
    public final String b() {
        switch (this.statementKind) {
            case 0:
                return "DELETE FROM Cart";
            default:
                return "DELETE FROM workspec WHERE id=?";
        }
    }
}
