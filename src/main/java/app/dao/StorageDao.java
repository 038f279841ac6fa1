/*
 * Storage rows keyed by name, offered in blocking, LiveData, Flow and suspending forms: read,
 * observe, upsert, save and delete a StorageValue.
 */
package app.dao;

import app.store.events.StorageGetContinuation;
import app.storage3.StorageValue;

public interface StorageDao {
   void delete(StorageValue value);

   androidx.lifecycle.LiveData<StorageValue> get(String name);

   StorageValue findByName(String name);

   Object deleteByName(String name, StorageGetContinuation continuation);

   kotlinx.coroutines.flow.Flow<StorageValue> observeByName(String name);

   void upsert(StorageValue value);

   Object saveSuspend(StorageValue value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
