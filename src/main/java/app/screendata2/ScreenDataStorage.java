package app.screendata2;

import base.CacheEntry;
import base.Pair2;
import base.Unit;

import continuation.ContinuationImpl;

import app.resource.Resource;
import app.resource.Success;
import app.screendata.LoadStatus;

import it.rallenex.rallenex.data.model.CacheConfig;
import it.rallenex.rallenex.data.model.ScreenData;

import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

public final class ScreenDataStorage implements ScreenDataStore {
    /**
     * This is static, so every instance shares one map. In this class, entries leave it only
     * through clearScreenData.
     */
    public static final LinkedHashMap<String, CacheEntry> cache = new LinkedHashMap<>();

    @Override // ScreenDataStore
    public boolean contains(String key) {
        return cache.containsKey(key);
    }

    @Override // ScreenDataStore
    public Object clearScreenData(ContinuationImpl continuationImpl) {
        cache.clear();
        return Unit.INSTANCE;
    }

    @Override // ScreenDataStore
    public Object saveScreenData(String str, ScreenData screenData, LoadStatus loadStatus, CacheConfig.CacheLevel cacheLevel, ContinuationImpl continuationImpl) {
        // NONE skips the write but leaves any older entry for the key in place.
        if (cacheLevel != CacheConfig.CacheLevel.NONE) {
            cache.put(str, new CacheEntry(screenData, loadStatus, new Long(System.currentTimeMillis())));
        }
        return Unit.INSTANCE;
    }

    @Override // ScreenDataStore
    public Object getScreenData(String str, CacheConfig.CacheLevel cacheLevel, ContinuationImpl continuationImpl) {
        CacheEntry cacheEntry = cache.get(str);
        // This runs before the null check, so a null level throws even on a miss.
        long durationMinutes = cacheLevel.getDurationMinutes();
        // A miss returns an error resource rather than throwing.
        if (cacheEntry == null) {
            Resource.Factory factory = Resource.factory;
            NoSuchElementException exception = new NoSuchElementException("Requested page does not exist in the Storage");
            factory.getClass();
            return Resource.Factory.error(exception);
        }
        long longValue = ((Number) cacheEntry.timestamp).longValue();
        // An entry expires once its age exceeds the level's minutes. For example, 5 minutes allows
        // 300000 ms. Expired entries stay in the map.
        if (System.currentTimeMillis() - longValue > durationMinutes * 60 * 1000) {
            Resource.Factory factory2 = Resource.factory;
            NoSuchElementException exception2 = new NoSuchElementException("Requested page is expired in the Storage");
            factory2.getClass();
            return Resource.Factory.error(exception2);
        }
        Resource.Factory factory3 = Resource.factory;
        Pair2 pair = new Pair2(cacheEntry.data, cacheEntry.status);
        factory3.getClass();
        return new Success(pair);
    }
}
