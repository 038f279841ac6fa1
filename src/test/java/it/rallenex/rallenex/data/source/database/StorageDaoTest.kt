/*
 * Each test opens a fresh in-memory AppDatabase. storageDao keeps one StorageValue per name: it
 * replaces on upsert, deletes by name and emits the stored row through observeByName.
 * discountButtonDao stores CartProduct rows and deletes those whose product ids are listed.
 */
package it.rallenex.rallenex.data.source.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.storage3.StorageValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import store.promo.CartProduct

/** The app's Room database (AppDatabase_Impl) with its generated-form DAOs, in memory. */
@RunWith(RobolectricTestRunner::class)
class StorageDaoTest {
    private lateinit var db: AppDatabase

    /**
     * A +1 hour offset is used because OffsetDateTime equality also compares the offset, so the
     * assertions show the offset survives storage.
     */
    private val time = OffsetDateTime.of(2026, 3, 1, 10, 30, 0, 0, ZoneOffset.ofHours(1))

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun storedValueIsReadBackWithItsTimestamp() {
        db.storageDao().upsert(StorageValue("env_key", "MOCK", time))

        assertEquals(StorageValue("env_key", "MOCK", time), db.storageDao().findByName("env_key"))
    }

    @Test
    fun savingTheSameNameReplacesTheValue() {
        val dao = db.storageDao()
        dao.upsert(StorageValue("country", "it", time))
        // Same name, with a new value and a timestamp one day later; both replace those of the
        // first row.
        dao.upsert(StorageValue("country", "fr", time.plusDays(1)))

        assertEquals("fr", dao.findByName("country")?.value)
        assertEquals(time.plusDays(1), dao.findByName("country")?.lastUpdate)
    }

    @Test
    fun deleteRemovesOnlyThatName() {
        val dao = db.storageDao()
        dao.upsert(StorageValue("a", "1", time))
        dao.upsert(StorageValue("b", "2", time))

        // The value passed differs from the stored one, yet the row named a goes, so deletion
        // matches on the name.
        dao.delete(StorageValue("a", "ignored", time))

        assertNull(dao.findByName("a"))
        assertEquals("2", dao.findByName("b")?.value)
    }

    @Test
    fun observedNameEmitsTheStoredValue() = runBlocking {
        val dao = db.storageDao()
        // first takes the flow's current value, which is null while no row has the name.
        assertNull(dao.observeByName("mock_env_value").first())

        dao.upsert(StorageValue("mock_env_value", "http://127.0.0.1:8080", time))

        assertEquals("http://127.0.0.1:8080", dao.observeByName("mock_env_value").first()?.value)
    }

    @Test
    fun cartRowsOfTheListedProductsAreDeletedOnly() = runBlocking {
        val cart = db.discountButtonDao()
        cart.updateStorageList(
            listOf(CartProduct("s1", "p1", 1.0, time), CartProduct("s1", "p2", 2.5, time), CartProduct("s1", "p3", 1.0, time))
        )

        // Deletes p1 and p3 by product id; p2, in the same store, stays.
        cart.updateStorages(listOf("p1", "p3"))

        assertEquals(listOf(CartProduct("s1", "p2", 2.5, time)), cart.getAllStorages())
    }
}
