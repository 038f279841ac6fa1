/*
 * Contract for screen data stores: get, clear and save each take a continuation in the suspend
 * style, and contains checks by key without one.
 */
package app.screendata2;

import continuation.ContinuationImpl;

import app.screendata.LoadStatus;

import it.rallenex.rallenex.data.model.CacheConfig;
import it.rallenex.rallenex.data.model.ScreenData;

public interface ScreenDataStore {
    Object getScreenData(String str, CacheConfig.CacheLevel cacheLevel, ContinuationImpl continuationImpl);

    Object clearScreenData(ContinuationImpl continuationImpl);

    boolean contains(String str);

    Object saveScreenData(String str, ScreenData screenData, LoadStatus loadStatus, CacheConfig.CacheLevel cacheLevel, ContinuationImpl continuationImpl);
}
