/*
 * Each test opens a fresh in-memory AppDatabase and works on screen rows through cartDao. Two rows
 * of different screen types are stored, and one is read back by key with its type, version and
 * timestamp. Then clear is checked to empty the table.
 */
package it.rallenex.rallenex.data.source.database

import androidx.room.Room
import app.screen2.ScreenValue
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.ShoppingListRecoverScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/** The Screen table: cached screen definitions stored as JSON with their subtype label. */
@RunWith(RobolectricTestRunner::class)
class ScreenDaoTest {
    private lateinit var db: AppDatabase

    private val time = OffsetDateTime.of(2026, 3, 1, 10, 30, 0, 0, ZoneOffset.UTC)

    @Before
    fun open() {
        // Allows queries on the test thread; Room otherwise refuses them on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun screensAreReadBackAsTheirOwnSubtype() = runBlocking {
        db.cartDao().insert(
            listOf(
                ScreenValue("product", ProductScreen("removed"), 8000005, "it_IT", time),
                ScreenValue("shopping_list_recover", ShoppingListRecoverScreen("add"), 8000005, "it_IT", time),
            )
        )

        val product = db.cartDao().getCartItems("product")
        // The value comes back as a ProductScreen instance.
        assertTrue(product?.value is ProductScreen)
        assertEquals(8000005, product?.version)
        assertEquals(time, product?.lastUpdate)
        // Both inserted rows are present, so the second key did not replace the first.
        assertEquals(2, db.cartDao().getAllCarts().size)
    }

    @Test
    fun clearEmptiesTheTable() = runBlocking {
        db.cartDao().insert(listOf(ScreenValue("product", ProductScreen("removed"), 1, "it_IT", time)))

        db.cartDao().clear()

        // Reading a missing key gives null rather than throwing.
        assertNull(db.cartDao().getCartItems("product"))
        assertTrue(db.cartDao().getAllCarts().isEmpty())
    }
}
