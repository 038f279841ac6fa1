/*
 * Checks ScreenDataMediatorRepository over the session store ScreenDataStorage and a fake database
 * store. The fake keeps only PERSISTENT saves and counts its reads, so a test can tell whether a
 * lookup went past memory. ScreenDataStorage.cache is reached through the class, so it is cleared
 * before and after each test, and in mid-test to stand for a new session. setUp sets both level
 * durations to 60 minutes and tearDown restores the snapshot taken when the test instance was
 * built. A reset is signalled by writing a value into the flow behind the remote config's
 * cacheStatus; the reset test checks the outcome right after that, with no waiting.
 */
package app.screendata2

import app.coroutine.SharedStateFlow
import app.navigation.FetchErrorCallback
import app.navigation.FetchSuccessCallback
import app.remoteconfig.RemoteConfigSource
import app.resource.ErrorResource
import app.resource.Resource
import app.resource.Success
import app.screendata.LoadStatus
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.ScreensCacheConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The screen-data cache of the widget screens: the session's memory first, the database behind it
 * for persistent pages only; a cache reset from the remote config empties both.
 */
class ScreenDataMediatorRepositoryTest {

    /** The database side, as a map that counts its reads. */
    private class Database : ScreenDataStore {
        /**
         * Rows by key, each the (page, status) pair a read returns.
         */
        val rows = mutableMapOf<String, Pair<ScreenData, LoadStatus>>()
        var reads = 0
        /**
         * Counts every call, hit or miss; a miss yields an error resource wrapping
         * NoSuchElementException with the key.
         */
        override suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>> {
            reads++
            return rows[key]?.let { Success(it) } ?: Resource.error(NoSuchElementException(key))
        }
        override suspend fun clear() = rows.clear()
        override fun contains(key: String) = key in rows
        override suspend fun save(key: String, screenData: ScreenData, cacheData: LoadStatus, cacheConfig: CacheConfig.CacheLevel) {
            // SESSION_ONLY saves are dropped, so the database only ever holds persistent pages.
            if (cacheConfig == CacheConfig.CacheLevel.PERSISTENT) rows[key] = screenData to cacheData
        }
    }

    /**
     * Starts at null; setting any new value stands for a cache reset sent by the remote config.
     */
    private val cacheReset = MutableStateFlow<Any?>(null)
    private val remoteConfig = object : RemoteConfigSource {
        override val cacheStatus: SharedStateFlow<Any?> get() = cacheReset
        override fun reset() {}
        override fun getScreensCacheConfig(): ScreensCacheConfig? = null
        override fun fetchConfig(onSuccess: FetchSuccessCallback, onError: FetchErrorCallback) {}
    }

    private val memory = ScreenDataStorage()
    private val database = Database()
    private val page = ScreenData(emptyList(), null, null, null, null, null, null)
    /**
     * Each level's duration before setUp changes it; the levels are shared enum constants, so
     * tearDown writes these back.
     */
    private val minutes = CacheConfig.CacheLevel.entries.associateWith { it.durationMinutes }

    private lateinit var mediator: ScreenDataMediatorRepository

    @Before
    fun setUp() {
        ScreenDataStorage.cache.clear()
        // Both levels last 60 minutes, so entries saved during a test are still within their
        // duration when read back.
        CacheConfig.CacheLevel.PERSISTENT.durationMinutes = 60
        CacheConfig.CacheLevel.SESSION_ONLY.durationMinutes = 60
        // The mediator is given the Unconfined dispatcher, which runs its coroutines in the
        // calling thread until their first suspension.
        mediator = ScreenDataMediatorRepository(memory, database, Dispatchers.Unconfined, remoteConfig)
    }

    @After
    fun tearDown() {
        minutes.forEach { (level, value) -> level.durationMinutes = value }
        ScreenDataStorage.cache.clear()
    }

    @Test
    fun persistentPageOfAnEarlierSessionComesFromTheDatabaseAndIsKeptInMemory() = runBlocking {
        mediator.save("cart;take=20;skip=0", page, LoadStatus.STATUS_LIST_OVER, CacheConfig.CacheLevel.PERSISTENT)
        // Clears only memory; the database row written by the save above survives.
        ScreenDataStorage.cache.clear() // a new session

        val read = mediator.get("cart;take=20;skip=0", CacheConfig.CacheLevel.PERSISTENT)

        assertEquals(Success(page to LoadStatus.STATUS_LIST_OVER), read)
        assertTrue(memory.contains("cart;take=20;skip=0"))
        // Exactly one database read: the memory miss fell through once, and the row read was
        // copied into memory, as the line above shows.
        assertEquals(1, database.reads)
    }

    @Test
    fun sessionPageIsNeverLookedForInTheDatabase() = runBlocking {
        mediator.save("hub;take=20;skip=0", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.SESSION_ONLY)
        assertEquals(Success(page to LoadStatus.STATUS_IDLE), mediator.get("hub;take=20;skip=0", CacheConfig.CacheLevel.SESSION_ONLY))
        ScreenDataStorage.cache.clear()

        // Once memory is cleared a session page is simply missing, and the read count stays 0
        // because SESSION_ONLY lookups never reach the database.
        assertTrue(mediator.get("hub;take=20;skip=0", CacheConfig.CacheLevel.SESSION_ONLY) is ErrorResource)
        assertEquals(0, database.reads)
    }

    @Test
    fun cacheResetFromTheRemoteConfigEmptiesMemoryAndDatabase() = runBlocking {
        mediator.save("cart;take=20;skip=0", page, LoadStatus.STATUS_IDLE, CacheConfig.CacheLevel.PERSISTENT)

        // A new non-null value on cacheStatus; the mediator must react to the change itself.
        cacheReset.value = "2026-12-15"

        // The page no longer shows up in the mediator once the reset has run.
        assertEquals(false, mediator.contains("cart;take=20;skip=0"))
    }
}
