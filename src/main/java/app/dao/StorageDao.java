package app.dao;

import app.store.events.StorageGetContinuation;
import app.storage3.StorageValue;

public interface StorageDao {
   void delete(StorageValue value);

   B2.w_2 get(String name);

   StorageValue findByName(String name);

   Object deleteByName(String name, StorageGetContinuation continuation);

   tg.Y_2 observeByName(String name);

   void upsert(StorageValue value);

   Object saveSuspend(StorageValue value, Le.i_2 continuation);
}
