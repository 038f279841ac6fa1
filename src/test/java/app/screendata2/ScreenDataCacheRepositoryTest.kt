/*
 * Checks ScreenDataCacheRepository against a DAO backed by a plain map, building a new repository
 * with a fixed UTC clock for each moment a test needs. All repositories in one test share the
 * `rows` map, so a later repository reads only what an earlier one wrote through the DAO. The
 * tests cover four rules: only the PERSISTENT level is written, a row is refused once the UTC day
 * changes, a row is refused under another locale, and a row is refused after the level's duration
 * in minutes.
 */
package app.screendata2

import app.coroutine.SharedStateFlow
import app.dao.ScreenDataDao
import app.navigation.FetchErrorCallback
import app.navigation.FetchSuccessCallback
import app.remoteconfig.RemoteConfigSource
import app.resource.Success
import app.screendata.LoadStatus
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.ScreensCacheConfig
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import screendata.ScreenDataValue

/** The persistent screen-data cache over its DAO: what is written and when an entry is served. */
class ScreenDataCacheRepositoryTest {
    /**
     * The DAO's storage, keyed by link; JUnit creates a new test instance per test, so every test
     * starts empty.
     */
    private val rows = mutableMapOf<String, ScreenDataValue>()

    private val dao = object : ScreenDataDao {
        override suspend fun upsert(value: ScreenDataValue) { rows[value.link] = value }
        override suspend fun deleteAll() = rows.clear()
        override suspend fun findByLink(link: String): ScreenDataValue? = rows[link]
    }

    private val remoteConfig = object : RemoteConfigSource {
        // Throws if accessed; the remote config here only offers no screens cache config.
        override val cacheStatus: SharedStateFlow<Any?> get() = error("unused")
        override fun reset() {}
        override fun getScreensCacheConfig(): ScreensCacheConfig? = null
        override fun fetchConfig(onSuccess: FetchSuccessCallback, onError: FetchErrorCallback) {}
    }

    /**
     * A page with no widgets and every other field null; only whether it is served matters.
     */
    private val page = ScreenData(emptyList(), null, null, null, null, null, null)

    /**
     * Pins the repository's clock at the given instant in UTC; the locale defaults to Italy.
     */
    private fun repository(at: String, locale: Locale = Locale.ITALY) =
        ScreenDataCacheRepository(dao, Clock.fixed(Instant.parse(at), ZoneOffset.UTC), locale, remoteConfig)

    @Test
    fun onlyPersistentPagesAreStored() = runBlocking {
        val repository = repository("2026-03-02T10:00:00Z")

        repository.save("home", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.SESSION_ONLY)
        // Only this save should reach the DAO; the SESSION_ONLY one above leaves no row.
        repository.save("cart", page, LoadStatus.STATUS_LIST_OVER, CacheConfig.CacheLevel.PERSISTENT)

        assertEquals(setOf("cart"), rows.keys)
        // A hit is a Resource whose data is the (page, status) pair, so the status is its second
        // element.
        assertEquals(LoadStatus.STATUS_LIST_OVER, repository.get("cart", CacheConfig.CacheLevel.PERSISTENT).data?.second)
    }

    @Test
    fun aPageSavedYesterdayIsNotServedWithDailyReset() = runBlocking {
        // Saved at 23:00 UTC and read at 01:00 UTC on the next day: only two hours apart, but on
        // different UTC days, so the daily reset makes the row stale.
        repository("2026-03-01T23:00:00Z").save("cart", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.PERSISTENT)

        assertFalse(repository("2026-03-02T01:00:00Z").get("cart", CacheConfig.CacheLevel.PERSISTENT) is Success)
    }

    @Test
    fun aPageOfAnotherLocaleIsNotServed() = runBlocking {
        repository("2026-03-02T10:00:00Z", Locale.ITALY).save("cart", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.PERSISTENT)

        // The same row five minutes later is refused under France and served under Italy, so the
        // saving locale is part of what makes a row valid.
        assertFalse(repository("2026-03-02T10:05:00Z", Locale.FRANCE).get("cart", CacheConfig.CacheLevel.PERSISTENT) is Success)
        assertTrue(repository("2026-03-02T10:05:00Z", Locale.ITALY).get("cart", CacheConfig.CacheLevel.PERSISTENT) is Success)
    }

    @Test
    fun aPageIsServedOnlyForItsDurationInMinutes() = runBlocking {
        // The level's duration as the delegate sets it: the config's hours already turned into minutes.
        CacheConfig.CacheLevel.PERSISTENT.durationMinutes = 60
        // durationMinutes is mutable state on the enum constant, shared by every test in the JVM;
        // finally puts it back to 0 even when an assertion fails.
        try {
            repository("2026-03-02T10:00:00Z").save("cart", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.PERSISTENT)

            // 10:30 is 30 minutes after the save, within 60, so it is served; 12:00 is 120
            // minutes, past 60, so it is refused.
            assertTrue(repository("2026-03-02T10:30:00Z").get("cart", CacheConfig.CacheLevel.PERSISTENT) is Success)
            assertFalse(repository("2026-03-02T12:00:00Z").get("cart", CacheConfig.CacheLevel.PERSISTENT) is Success)
        } finally {
            CacheConfig.CacheLevel.PERSISTENT.durationMinutes = 0
        }
    }
}
