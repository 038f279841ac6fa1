/*
 * Drives StorageViewModel over an in-memory Room table and checks the Resource values it hands
 * out. A followed key is expected to emit an ErrorResource wrapping NoSuchElementException until a
 * row is saved, and then Success with the string. loadStorage gives the same Success, or, when its
 * validator returns false, an error whose message starts with the key. currentLocationState is
 * expected to be a single shared flow object that a later reader still gets a value from while an
 * earlier collector keeps it running.
 */
package app.storage

import androidx.room.Room
import app.resource.ErrorResource
import app.resource.Success
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.source.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/** Named values of the Storage table as the screens read them: the string, or an error naming the key. */
@RunWith(RobolectricTestRunner::class)
class StorageViewModelTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val storage = StorageViewModel(
        StorageRepository(db.storageDao(), Clock.systemUTC()), CoroutineScope(SupervisorJob()), Dispatchers.IO,
    )

    @After
    fun close() = db.close()

    @Test
    fun followedValueIsAnErrorUntilSavedThenTheSavedString() = runBlocking {
        // The same flow object is read before and after the save, so it must reflect later writes
        // rather than a snapshot taken when it was created.
        val flow = storage.storageFlow("current_store_id")

        val missing = withTimeout(5_000) { flow.first() } as ErrorResource
        assertTrue(missing.exception is NoSuchElementException)

        storage.storage.saveItem("current_store_id", "s42")

        assertEquals(Success("s42"), withTimeout(5_000) { flow.first { it is Success } })
        assertEquals(Success("s42"), storage.loadStorage("current_store_id"))
    }

    @Test
    fun valueRefusedByTheValidatorIsAnErrorNamingTheKey() = runBlocking {
        storage.storage.saveItem("country", "it")
        // Waiting for Success first makes sure the row can be read, so the error below comes from
        // the validator and not from a missing value.
        withTimeout(5_000) { storage.storageFlow("country").first { it is Success } }

        val refused = storage.loadStorage("country") { false } as ErrorResource

        assertTrue(refused.exception.message!!.startsWith("invalid country in the Storage"))
    }

    @Test
    fun theCurrentLocationIsOneSharedFlowThatALaterScreenStillReads() = runBlocking {
        storage.storage.saveItem("current_location_id", "l7")
        // A first screen (the hub) follows the location and keeps following it.
        val hub = launch { storage.currentLocationState.collect {} }
        withTimeout(5_000) { storage.currentLocationState.first { it is Success } }

        // assertSame shows that the property returns one instance rather than a new flow on each
        // read.
        assertSame(storage.currentLocationState, storage.currentLocationState)
        // A screen opened later (the web page) still gets the current location.
        assertEquals(Success("l7"), withTimeout(5_000) { storage.currentLocationState.first() })
        hub.cancel()
    }
}
