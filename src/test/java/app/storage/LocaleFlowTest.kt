/*
 * Checks LocaleFlow over the stored "locale_key" value: while no row exists it emits
 * Locale.getDefault(), and after "it_IT" is saved it emits Locale("it", "IT"). Each test gets its
 * own in-memory Room database behind a StorageRepository and StorageViewModel, which is closed
 * after the test. A new LocaleFlow is built for each read.
 */
package app.storage

import androidx.room.Room
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.source.database.AppDatabase
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/** The app language stored as language_country (the debug language screen follows it); none stored is the device's. */
@RunWith(RobolectricTestRunner::class)
class LocaleFlowTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val storage = StorageViewModel(
        StorageRepository(db.storageDao(), Clock.systemUTC()), CoroutineScope(SupervisorJob()), Dispatchers.IO,
    )

    @After
    fun close() = db.close()

    private fun locale() = LocaleFlow(storage.storageFlow("locale_key"), storage)

    @Test
    fun storedLanguageAndCountryBecomeTheLocaleElseTheDevicesOne() = runBlocking {
        assertEquals(Locale.getDefault(), withTimeout(5_000) { locale().first() })

        storage.storage.saveItem("locale_key", "it_IT")

        // The predicate skips any emission that still holds the default locale from before the
        // save. The timeout makes a save that never arrives fail the test instead of hanging it.
        assertEquals(Locale("it", "IT"), withTimeout(5_000) { locale().first { it.language == "it" } })
    }
}
