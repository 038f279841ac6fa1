/*
 * Callable for deleteAll that runs the owner's delete statement and returns Fe.G_2.a. The
 * statement comes from the owner's delete adapter and is given back to it in the outer finally.
 */
package app.dao;

import java.util.concurrent.Callable;

public final class ScreenDataDeleteAllCallable implements Callable {
   public final ScreenDataDaoImpl owner;

   public ScreenDataDeleteAllCallable(ScreenDataDaoImpl owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() throws Exception {
      ScreenDataDaoImpl owner = this.owner;
      B2.y_2 deleteAdapter = owner.deleteAdapter;
      B2.r_2 database = owner.database;
      G2.f_2 statement = deleteAdapter.a();

      Fe.G_2 result;
      try {
         database.c();

         try {
            statement.q();
            database.p();
            // result is set only after q() and p() both return; on an exception it is never set,
            // and the exception leaves call through both finally blocks.
            result = Fe.G_2.a;
         } finally {
            database.k();
         }
      } finally {
         deleteAdapter.c(statement);
      }

      return result;
   }
}
