/*
 * Same request shape as ScreenDaoImpl, for ScreenData rows. Writes are wrapped in callables that
 * reach back into this DAO's adapters and database, and they go to A9.a_2.u with the continuation.
 * The link lookup builds a one-parameter query and passes it to A9.a_2.t with a fresh
 * CancellationSignal.
 */
package app.dao;

import android.os.CancellationSignal;

import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;
import screendata.ScreenDataValue;
import app.screendata2.ScreenDataDatabaseGetScreenDataContinuation;

public final class ScreenDataDaoImpl implements ScreenDataDao {
   public final AppDatabase_Impl database;
   public final ScreenDataInsertAdapter insertAdapter;
   public final ScreenDataDeleteAdapter deleteAdapter;

   public ScreenDataDaoImpl(AppDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new ScreenDataInsertAdapter(this, database);
      this.deleteAdapter = new ScreenDataDeleteAdapter(database, 0);
   }

   @Override
   public final Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return A9.a_2.u(this.database, new ScreenDataDeleteAllCallable(this), continuation);
   }

   @Override
   public final Object upsert(ScreenDataValue value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      // Both write callables return Fe.G_2.a once their statement work succeeds.
      return A9.a_2.u(this.database, new ScreenDataUpsertCallable(this, value), continuation);
   }

   @Override
   public final Object findByLink(String link, kotlin.coroutines.Continuation<? super ScreenDataValue> continuation) {
      // link is bound at index 1, and LIMIT 1 caps the result at one row.
      B2.t_2 query = B2.t_2.c(1, "SELECT * FROM ScreenData WHERE link = ? LIMIT 1");
      query.p(1, link);
      return A9.a_2.t(this.database, new CancellationSignal(), new ScreenStatusCallable(1, this, query), continuation);
   }
}
