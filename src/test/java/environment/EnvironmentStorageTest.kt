/*
 * Checks that the environment choice survives an app restart. A restart is modelled as a new
 * EnvironmentStorage over the same in-memory Room database. Storage writes run on Dispatchers.IO
 * inside their own scope, so the test polls the Storage table until the rows appear. Only then
 * does it build the second instance and read the choice back.
 */
package environment

import android.os.Looper
import androidx.room.Room
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.source.database.AppDatabase
import it.rallenex.rallenex.data.source.network.ApiServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The environment picker's choice (the local mock backend and its host) is kept in the Storage
 * table, so the app talks to it again after the restart that follows the choice.
 */
@RunWith(RobolectricTestRunner::class)
class EnvironmentStorageTest {

    /**
     * One in-memory database for each test, shared by every start() within that test and closed
     * after it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    /** One start of the app: its storage over the (kept) database. */
    private fun start() = EnvironmentStorage(
        StorageViewModel(StorageRepository(db.storageDao(), Clock.systemUTC()), CoroutineScope(SupervisorJob()), Dispatchers.IO),
    )

    /**
     * Polls up to 100 times, running the main looper and then sleeping 50 ms each round, which
     * gives about 5 seconds before it throws.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Queries on Dispatchers.IO because Room rejects queries on the main thread, which is the
     * thread the test runs on.
     */
    private fun stored(name: String) = runBlocking(Dispatchers.IO) { db.storageDao().findByName(name) } != null

    @Test
    fun mockBackendChosenBeforeARestartIsUsedAfterIt() {
        start().apply {
            setMockEnvValue("http://127.0.0.1:8080")
            saveEnvironment(StaticEnvironment.MOCK)
        }
        // Both rows must exist before the restart. Otherwise the new instance could read an empty
        // table.
        waitFor("the writes") { stored("env_key") && stored("mock_env_value") }

        val restarted = start()
        assertSame(StaticEnvironment.MOCK, restarted.getEnvironment())
        assertEquals("http://127.0.0.1:8080", restarted.getMockEnvValue())
        // The service provider builds the sm base URL from the stored mock host plus "/sm/api/".
        assertEquals(
            "http://127.0.0.1:8080/sm/api/",
            ApiServiceProvider(restarted, OkHttpClient(), Moshi.Builder().build()).smBaseUrl(),
        )
    }

    @Test
    fun nothingStoredMeansProductionWithoutMockHost() {
        val fresh = start()
        // The test reads the environment only after the live data has an observer and the main
        // looper has gone idle.
        fresh.getEnvironmentLiveData().observeForever {}
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(StaticEnvironment.PRODUCTION, fresh.getEnvironment())
        assertNull(fresh.getMockEnvValue())
    }
}
