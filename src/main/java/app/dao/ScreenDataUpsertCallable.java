/*
 * Callable for upsert that writes one ScreenDataValue through the owner's insert adapter between
 * c() and p() and returns Fe.G_2.a.
 */
package app.dao;

import screendata.ScreenDataValue;

import java.util.concurrent.Callable;

public final class ScreenDataUpsertCallable implements Callable {
   public final ScreenDataDaoImpl owner;
   public final ScreenDataValue value;

   public ScreenDataUpsertCallable(ScreenDataDaoImpl owner, ScreenDataValue value) {
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Object call() throws Exception {
      ScreenDataDaoImpl owner = this.owner;
      B2.r_2 database = owner.database;
      database.c();

      Fe.G_2 result;
      try {
         // If f throws, p() is skipped and only k() runs before the exception leaves call.
         owner.insertAdapter.f(this.value);
         database.p();
         result = Fe.G_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
