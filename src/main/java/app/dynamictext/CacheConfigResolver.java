/*
 * Maps an endpoint to a cache configuration by checking the screens cache settings in a fixed
 * priority. The persistent lists come first, then the session lists, then the session-with-expiry
 * screen list, and anything left over falls back to no caching. The first list that contains the
 * endpoint decides the result, so an endpoint listed in several groups gets the earliest match.
 */
package app.dynamictext;

import app.model.Endpoint;

import it.rallenex.rallenex.data.model.CacheConfig;
import it.rallenex.rallenex.data.model.CachePersistent;
import it.rallenex.rallenex.data.model.CacheSession;
import it.rallenex.rallenex.data.model.CacheSessionWithExpiry;
import it.rallenex.rallenex.data.model.ScreensCacheConfig;

public final class CacheConfigResolver {

    /**
     * Each branch picks a level, a force-update flag and a duration in minutes for the CacheConfig
     * constructor.
     */
    public static final CacheConfig resolveCacheConfig(Endpoint endpoint, ScreensCacheConfig field) {
        CachePersistent persistent = field.getCachePersistent();
        CacheConfig config;
        if(persistent.getWithForceUpdate().contains(endpoint)) {
            CacheConfig.CacheLevel level = CacheConfig.CacheLevel.PERSISTENT;

            // Persistent durations are configured in hours and converted here, so 24 hours becomes
            // 1440.
            config = new CacheConfig(level, true, persistent.getDurationHours() * 60);
        } else if(persistent.getWithoutForceUpdate().contains(endpoint)) {
            CacheConfig.CacheLevel level = CacheConfig.CacheLevel.PERSISTENT;
            config = new CacheConfig(level, false, persistent.getDurationHours() * 60);
        } else {

            // Session lists are consulted only when neither persistent list holds the endpoint.
            CacheSession session = field.getCacheSession();
            if(session.getWithForceUpdate().contains(endpoint)) {
                CacheConfig.CacheLevel level = CacheConfig.CacheLevel.SESSION_ONLY;
                // Session-only entries carry no duration, so 0 is passed.
                config = new CacheConfig(level, true, 0L);
            } else if(session.getWithoutForceUpdate().contains(endpoint)) {
                CacheConfig.CacheLevel level = CacheConfig.CacheLevel.SESSION_ONLY;
                config = new CacheConfig(level, false, 0L);
            } else {
                CacheSessionWithExpiry sessionWithExpiry = field.getCacheSessionWithExpiry();
                if(sessionWithExpiry.getScreens().contains(endpoint)) {
                    CacheConfig.CacheLevel level = CacheConfig.CacheLevel.SESSION_WITH_EXPIRY;
                    // The expiry duration is passed through as minutes unchanged, and this level
                    // never forces an update.
                    config = new CacheConfig(level, false, sessionWithExpiry.getDurationMinutes());
                } else {
                    // Endpoints found in no list get level NONE with no force update and a
                    // duration of 0.
                    CacheConfig.CacheLevel level = CacheConfig.CacheLevel.NONE;
                    config = new CacheConfig(level, false, 0L);
                }
            }
        }


        return config;
    }
}
