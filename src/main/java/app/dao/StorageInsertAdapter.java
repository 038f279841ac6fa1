/*
 * Binds a StorageValue to an INSERT OR REPLACE on Storage, so a conflicting row is overwritten;
 * lastUpdate is written as text from DateTimePatternParser.
 */
package app.dao;

import app.storage3.StorageValue;
import format.DateTimePatternParser;

public final class StorageInsertAdapter extends B2.h_2 {
   public StorageInsertAdapter(B2.r_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "INSERT OR REPLACE INTO `Storage` (`name`,`value`,`last_update`) VALUES (?,?,?)";
   }

   @Override
   public final void d(G2.f_2 statement, Object entity) {
      StorageValue value = (StorageValue)entity;
      statement.p(1, value.name);
      statement.p(2, value.value);
      Wi.b_2 formatter = DateTimePatternParser.isoOffsetDateTime;
      String lastUpdate = DateTimePatternParser.format(value.lastUpdate);
      // A null formatted time is bound through c0(3) instead of p.
      if(lastUpdate == null) {
         statement.c0(3);
      } else {
         statement.p(3, lastUpdate);
      }
   }
}
