/*
 * Reads at most one Storage row into a StorageValue, parsing last_update through
 * DateTimePatternParser. It returns null when no row matched. The cursor is closed in the finally,
 * but the statement is released only in finalize.
 */
package app.dao;

import android.database.Cursor;

import app.storage3.StorageValue;
import format.DateTimePatternParser;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class StorageQuery implements Callable {
   public final StorageDaoImpl owner;
   public final B2.t_2 statement;

   public StorageQuery(StorageDaoImpl owner, B2.t_2 statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      // The owner's database is cast to AppDatabase_Impl for the cursor call.
      Cursor cursor = D2.b_2.b((AppDatabase_Impl)this.owner.database, this.statement, false);

      StorageValue result;
      try {
         int nameIndex = D2.a_2.b(cursor, "name");
         int valueIndex = D2.a_2.b(cursor, "value");
         int lastUpdateIndex = D2.a_2.b(cursor, "last_update");
         result = null;
         if(cursor.moveToFirst()) {
            String name = cursor.getString(nameIndex);
            String value = cursor.getString(valueIndex);
            // A NULL last_update reaches parse as null, and a null result throws instead of
            // producing a StorageValue.
            Ui.k_2 lastUpdate = DateTimePatternParser.parse(cursor.isNull(lastUpdateIndex) ? null : cursor.getString(lastUpdateIndex));
            if(lastUpdate == null) {
               throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
            }

            result = new StorageValue(name, value, lastUpdate);
         }
      } finally {
         // Only the cursor is closed here, so statement stays open and can be reused by a later
         // call.
         cursor.close();
      }

      return result;
   }

   @Override
   public final void finalize() {
      // The statement is released when this object is finalized, not after each call.
      this.statement.f();
   }
}
