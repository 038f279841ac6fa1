/*
 * Binds one ScreenDataValue to the five placeholders of an INSERT OR REPLACE, so a row that
 * conflicts on a unique column is replaced. data is written as JSON through Moshi, status by its
 * constant name, and lastUpdate as text from DateTimePatternParser.
 */
package app.dao;

import format.DateTimePatternParser;
import format.ScreenDataJson;
import it.rallenex.rallenex.data.model.ScreenData;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;
import screendata.ScreenDataValue;

public final class ScreenDataInsertAdapter extends B2.h_2 {
   public final ScreenDataDaoImpl owner;

   public ScreenDataInsertAdapter(ScreenDataDaoImpl owner, AppDatabase_Impl database) {
      super(database);
      this.owner = owner;
   }

   @Override
   public final String b() {
      return "INSERT OR REPLACE INTO `ScreenData` (`link`,`value`,`status`,`locale`,`last_update`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void d(G2.f_2 statement, Object entity) {
      ScreenDataValue value = (ScreenDataValue)entity;
      // Placeholder numbers follow the column order in b(): link 1, value 2, status 3, locale 4,
      // last_update 5.
      statement.p(1, value.link);
      com.squareup.moshi.Moshi moshi = ScreenDataJson.moshi;
      ScreenData data = value.data;
      String json;
      // A null data skips the JSON adapter and is bound through c0(2) instead of p.
      if(data != null) {
         json = ScreenDataJson.moshi.a(ScreenData.class).f(data);
      } else {
         json = null;
      }

      if(json == null) {
         statement.c0(2);
      } else {
         statement.p(2, json);
      }

      String status;
      // A status outside these four cases throws before status, locale or last_update are bound.
      switch(value.status) {
      case STATUS_IDLE:
         status = "STATUS_IDLE";
         break;
      case STATUS_LOADING:
         status = "STATUS_LOADING";
         break;
      case STATUS_ERROR:
         status = "STATUS_ERROR";
         break;
      case STATUS_LIST_OVER:
         status = "STATUS_LIST_OVER";
         break;
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value.status);
      }

      statement.p(3, status);
      statement.p(4, value.locale);
      Wi.b_2 formatter = DateTimePatternParser.isoOffsetDateTime;
      String lastUpdate = DateTimePatternParser.format(value.lastUpdate);
      // A null formatted time is likewise bound through c0(5).
      if(lastUpdate == null) {
         statement.c0(5);
      } else {
         statement.p(5, lastUpdate);
      }
   }
}
