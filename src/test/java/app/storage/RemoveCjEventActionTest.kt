package app.storage

import androidx.room.Room
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.source.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/**
 * A confirmed checkout clears the stored affiliate event (cj_event) from the view model's scope, on
 * the main thread, where Room refuses blocking writes: the clearing write suspends instead.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveCjEventActionTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val storage = StorageViewModel(
        StorageRepository(db.storageDao(), Clock.systemUTC()), CoroutineScope(SupervisorJob()), Dispatchers.IO,
    )

    @After
    fun close() = db.close()

    @Test
    fun theAffiliateEventIsClearedFromTheMainThread() = runBlocking {
        with(RemoveCjEventAction(storage)) { invoke() }

        assertEquals("", withContext(Dispatchers.IO) { db.storageDao().findByName("cj_event") }?.value)
    }
}
