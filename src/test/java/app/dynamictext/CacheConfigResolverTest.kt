/*
 * Checks that resolveCacheConfig gives an endpoint its cache level, force-update flag and duration
 * in minutes, based on which list of the configuration holds it. An endpoint that no list holds
 * gets level NONE.
 */
package app.dynamictext

import app.model.Endpoint
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.CachePersistent
import it.rallenex.rallenex.data.model.CacheSession
import it.rallenex.rallenex.data.model.CacheSessionWithExpiry
import it.rallenex.rallenex.data.model.ScreensCacheConfig
import org.junit.Assert.assertEquals
import org.junit.Test

/** How long and where a screen's data is cached, from the server's cache configuration. */
class CacheConfigResolverTest {

    /**
     * HUB and STORE are persistent, with and without force update. CATEGORIES is session-only with
     * force update, and PRODUCT_LIST is session with a 30-minute expiry.
     */
    private val config = ScreensCacheConfig(
        enabled = true,
        persistentOnlyEmployee = false,
        dailyReset = false,
        cachePersistent = CachePersistent(
            durationHours = 15,
            withForceUpdate = listOf(Endpoint.HUB),
            withoutForceUpdate = listOf(Endpoint.STORE),
        ),
        cacheSession = CacheSession(withForceUpdate = listOf(Endpoint.CATEGORIES), withoutForceUpdate = emptyList()),
        cacheSessionWithExpiry = CacheSessionWithExpiry(durationMinutes = 30, screens = listOf(Endpoint.PRODUCT_LIST)),
    )

    @Test
    fun persistentScreensKeepTheirDataForTheGivenHoursInMinutes() {
        // 15 hours become 15 × 60 = 900 minutes, and the flag follows the withForceUpdate list.
        assertEquals(
            CacheConfig(CacheConfig.CacheLevel.PERSISTENT, true, 900),
            CacheConfigResolver.resolveCacheConfig(Endpoint.HUB, config),
        )
        assertEquals(
            CacheConfig(CacheConfig.CacheLevel.PERSISTENT, false, 900),
            CacheConfigResolver.resolveCacheConfig(Endpoint.STORE, config),
        )
    }

    @Test
    fun sessionScreensAndUnlistedScreens() {
        // Session-only entries carry no duration, so the duration is 0.
        assertEquals(
            CacheConfig(CacheConfig.CacheLevel.SESSION_ONLY, true, 0),
            CacheConfigResolver.resolveCacheConfig(Endpoint.CATEGORIES, config),
        )
        // The session-with-expiry duration is already in minutes.
        assertEquals(
            CacheConfig(CacheConfig.CacheLevel.SESSION_WITH_EXPIRY, false, 30),
            CacheConfigResolver.resolveCacheConfig(Endpoint.PRODUCT_LIST, config),
        )
        // An endpoint in no list gives NONE, false and 0.
        assertEquals(
            CacheConfig(CacheConfig.CacheLevel.NONE, false, 0),
            CacheConfigResolver.resolveCacheConfig(Endpoint.STORE_LIST_CATEGORIES, config),
        )
    }
}
