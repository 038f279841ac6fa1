/*
 * Binds a StorageValue to a delete by name.
 */
package app.dao;

import app.storage3.StorageValue;

public final class StorageDeleteAdapter extends B2.h_2 {
   public StorageDeleteAdapter(B2.r_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM `Storage` WHERE `name` = ?";
   }

   @Override
   public final void d(G2.f_2 statement, Object entity) {
      // Only name is bound, so the match ignores value and last_update.
      statement.p(1, ((StorageValue)entity).name);
   }
}
