/*
 * Reads at most the first row of a Screen query into a ScreenValue, decoding it as ScreenListQuery
 * does. It returns null when the query matched nothing and throws when the row's JSON or timestamp
 * yields null. The cursor and statement are released in the finally.
 */
package app.dao;

import android.database.Cursor;

import app.screen2.ScreenValue;
import format.DateTimePatternParser;
import format.JsonCodec;
import it.rallenex.rallenex.data.model.screen.Screen;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class ScreenQuery implements Callable {
   public final ScreenDaoImpl owner;
   public final B2.t_2 statement;

   public ScreenQuery(ScreenDaoImpl owner, B2.t_2 statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      AppDatabase_Impl database = this.owner.database;
      B2.t_2 statement = this.statement;
      Cursor cursor = D2.b_2.b(database, statement, false);
      ScreenValue result;
      try {
         int nameIndex = D2.a_2.b(cursor, "name");
         int valueIndex = D2.a_2.b(cursor, "value");
         int versionIndex = D2.a_2.b(cursor, "version");
         int localeIndex = D2.a_2.b(cursor, "locale");
         int lastUpdateIndex = D2.a_2.b(cursor, "last_update");
         // result stays null when moveToFirst finds no row, which is how a missing name is
         // reported.
         result = null;
         if (cursor.moveToFirst()) {
            String name = cursor.getString(nameIndex);
            String json;
            if (cursor.isNull(valueIndex)) {
               json = null;
            } else {
               json = cursor.getString(valueIndex);
            }

            Screen screen;
            if (json != null) {
               screen = (Screen) JsonCodec.moshi.a(Screen.class).a(json);
            } else {
               com.squareup.moshi.Moshi moshi = JsonCodec.moshi;
               screen = null;
            }

            // An empty or null JSON result fails with IllegalStateException rather than returning
            // null, so null means only that no row matched.
            if (screen == null) {
               throw new IllegalStateException("Expected NON-NULL 'it.rallenex.rallenex.data.model.screen.Screen', but it was NULL.");
            }

            int version = cursor.getInt(versionIndex);
            String locale = cursor.getString(localeIndex);
            String lastUpdate = null;
            if (!cursor.isNull(lastUpdateIndex)) {
               lastUpdate = cursor.getString(lastUpdateIndex);
            }

            // A NULL last_update reaches parse as null, and a null result throws as well.
            Ui.k_2 updated = DateTimePatternParser.parse(lastUpdate);
            if (updated == null) {
               throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
            }

            result = new ScreenValue(name, screen, version, locale, updated);
         }
      } finally {
         cursor.close();
         // The statement is released after the cursor, even when decoding throws.
         statement.f();
      }

      return result;
   }
}
