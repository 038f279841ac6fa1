/*
 * In-memory store of screen data keyed by request string; each entry keeps the screen data, its
 * load status and the time it was saved. save adds or replaces an entry unless the cache level is
 * NONE. get returns the data and status as a Success, or an error Resource when the key is missing
 * or the entry is older than the level's duration. clear removes every entry. None of the methods
 * suspends; each returns its value directly.
 */
package app.screendata2;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.resource.Resource;
import app.resource.Success;
import app.screendata.LoadStatus;

import it.rallenex.rallenex.data.model.CacheConfig;
import it.rallenex.rallenex.data.model.ScreenData;

import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

public final class ScreenDataStorage implements ScreenDataStore {
    /**
     * The map is static, so every instance shares it. get never removes old entries; it only
     * reports them as expired. A stale entry stays until it is overwritten or cleared.
     */
    public static final LinkedHashMap<String, Triple<ScreenData, LoadStatus, Long>> cache = new LinkedHashMap<>();

    @Override // ScreenDataStore
    public boolean contains(String key) {
        return cache.containsKey(key);
    }

    @Override // ScreenDataStore
    public Object clear(Continuation<? super Unit> continuation) {
        cache.clear();
        return Unit.INSTANCE;
    }

    @Override // ScreenDataStore
    public Object save(String str, ScreenData screenData, LoadStatus loadStatus, CacheConfig.CacheLevel cacheLevel, Continuation<? super Unit> continuation) {
        // With level NONE nothing is stored, and any existing entry for the key is left unchanged.
        if (cacheLevel != CacheConfig.CacheLevel.NONE) {
            cache.put(str, new Triple<>(screenData, loadStatus, System.currentTimeMillis()));
        }
        return Unit.INSTANCE;
    }

    @Override // ScreenDataStore
    public Object get(String str, CacheConfig.CacheLevel cacheLevel, Continuation<? super Resource<? extends Pair<ScreenData, ? extends LoadStatus>>> continuation) {
        Triple<ScreenData, LoadStatus, Long> cacheEntry = cache.get(str);
        // This is read before the null check, so a null cacheLevel throws even when the key is
        // missing.
        long durationMinutes = cacheLevel.getDurationMinutes();
        if (cacheEntry == null) {
            NoSuchElementException exception = new NoSuchElementException("Requested page does not exist in the Storage");
            return Resource.Companion.error(exception);
        }
        long longValue = cacheEntry.getThird();
        // Compares age in milliseconds with the duration converted from minutes. For example, a
        // 5-minute level allows 300000 ms: an entry saved 300001 ms ago is expired, while one
        // exactly 300000 ms old is still returned.
        if (System.currentTimeMillis() - longValue > durationMinutes * 60 * 1000) {
            NoSuchElementException exception2 = new NoSuchElementException("Requested page is expired in the Storage");
            return Resource.Companion.error(exception2);
        }
        // The save time is dropped; callers get only the data and the status.
        Pair<ScreenData, LoadStatus> pair = new Pair<>(cacheEntry.getFirst(), cacheEntry.getSecond());
        return new Success<>(pair);
    }
}
