/*
 * Declares operations to insert, read, update, delete and observe storage entities by key, name or
 * locale. Three methods take a U9.f_2 argument, four return a Y_2 for observing, and the insert,
 * update and list methods return a bare Object whose type the interface leaves open.
 */
package app.dao;

import java.util.ArrayList;
import java.util.List;

import tg.Y_2;

public interface BulkDao {
    Object insertStorage(StorageEntity storageEntity);

    Object insertStorages(ArrayList storageEntities, StorageEntity storageEntity);

    Object getAllStorages(U9.f_2 continuation);

    void deleteStorage(String key);

    void deleteStorageByName(String name);

    Object updateStorages(ArrayList storageEntities, U9.f_2 continuation);

    void deleteStorages(ArrayList storages);

    Object insertStorageList(List storages, StorageEntity storageEntity);

    void replaceStorages(ArrayList storages);

    Y_2 observeStorage(String name, String key);

    Y_2 observeStorageByKey(String key, String secondKey);

    Object updateStorageList(List storages, U9.f_2 continuation);

    Y_2 observeStorageByNameAndLocale(String name, String key, String locale);

    void deleteStorageKey(String key);

    void removeStorage(String name);

    Y_2 observeStorageValue(String keyPrefix, String storageKey);
}
