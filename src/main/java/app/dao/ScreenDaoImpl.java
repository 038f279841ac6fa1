/*
 * Reads and writes Screen rows through the app database. clear runs the delete adapter's statement
 * and insert passes a list to the insert adapter, each bracketed by the database calls b, c, p and
 * k. The two lookups build SQL queries and pass them, wrapped in ScreenQuery or ScreenListQuery,
 * to A9.a_2.t with a fresh CancellationSignal and the continuation.
 */
package app.dao;

import android.os.CancellationSignal;

import app.screen2.ScreenValue;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.List;

public final class ScreenDaoImpl implements CartRepository {
   public final AppDatabase_Impl database;
   public final ScreenInsertAdapter insertAdapter;
   public final ConfigDeleteAdapter deleteAdapter;

   public ScreenDaoImpl(AppDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new ScreenInsertAdapter(database, 0);
      this.deleteAdapter = new ConfigDeleteAdapter(database, 0);
   }

   @Override
   public final void clear() {
      B2.r_2 database = this.database;
      // k() sits in a finally, so it runs even when q() or p() throws, and p() is reached only if
      // the work before it succeeded.
      database.b();
      B2.y_2 deleteAdapter = this.deleteAdapter;
      G2.f_2 statement = deleteAdapter.a();

      try {
         database.c();

         try {
            statement.q();
            database.p();
         } finally {
            database.k();
         }
      } finally {
         // The statement from deleteAdapter.a() is handed back through c in the outermost finally,
         // after k(), whether or not the delete succeeded.
         deleteAdapter.c(statement);
      }

   }

   @Override
   public final void insert(List<ScreenValue> screens) {
      B2.r_2 database = this.database;
      database.b();
      database.c();

      try {
         this.insertAdapter.e(screens);
         database.p();
      } finally {
         database.k();
      }

   }

   @Override
   public final Object getCartItems(String name, ScreenByNameContinuation continuation) {
      // name is bound to the single placeholder at index 1, and LIMIT 1 fits ScreenQuery, which
      // reads only the first row.
      B2.t_2 query = B2.t_2.c(1, "SELECT * FROM Screen WHERE name = ? LIMIT 1");
      query.p(1, name);
      return A9.a_2.t(this.database, new CancellationSignal(), new ScreenQuery(this, query), continuation);
   }

   @Override
   public final Object getAllCarts(AllScreensContinuation continuation) {
      // This query has no placeholders, so the count passed is 0.
      return A9.a_2.t(this.database, new CancellationSignal(), new ScreenListQuery(this, B2.t_2.c(0, "SELECT * FROM Screen")), continuation);
   }
}
