package app.storage

import androidx.room.Room
import app.storage3.StorageValue
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.source.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

/**
 * The stored values the network interceptors read without suspending follow the Storage table: the
 * logout resets the user session by writing the row directly, and the next request must send the
 * reset one; a row older than a value saved since does not undo that save.
 */
@RunWith(RobolectricTestRunner::class)
class StorageCacheTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val storage = StorageRepository(db.storageDao(), Clock.systemUTC())

    @After
    fun close() = db.close()

    private suspend fun row() = withContext(Dispatchers.IO) { db.storageDao().findByName("user_session") }?.value

    private suspend fun write(value: String, at: OffsetDateTime) =
        withContext(Dispatchers.IO) { db.storageDao().upsert(StorageValue("user_session", value, at)) }

    @Test
    fun aSessionResetInTheTableIsTheOneSentNextButAnOlderRowIsNot() = runBlocking {
        storage.saveItem("user_session", "guest-1")
        withTimeout(5_000) { while (row() != "guest-1") delay(20) }

        write("guest-0", OffsetDateTime.now().minusHours(1))
        delay(300)
        assertEquals("guest-1", storage.store["user_session"]?.value)

        // As app.auth.LogoutCoroutine does.
        write("", OffsetDateTime.now())
        withTimeout(5_000) { while (storage.store["user_session"]?.value != "") delay(20) }
    }
}
