/*
 * Suspending access to ScreenData rows: upsert one value, delete every row, or find one row by
 * link.
 */
package app.dao;

import app.screendata2.ScreenDataDatabaseGetScreenDataContinuation;
import screendata.ScreenDataValue;

public interface ScreenDataDao {
   Object upsert(ScreenDataValue value, Le.c_2 continuation);

   Object deleteAll(Le.c_2 continuation);

   Object findByLink(String link, ScreenDataDatabaseGetScreenDataContinuation continuation);
}
