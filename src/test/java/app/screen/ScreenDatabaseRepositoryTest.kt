/*
 * ScreenDatabaseRepository reads cached screens from an in-memory CartRepository keyed by screen
 * name. A fixed clock and the Italian locale make the age and locale checks deterministic. Each
 * test stores one splash row with a chosen age, locale or version, then checks whether getSplash
 * returns Success or ErrorResource.
 */
package app.screen

import app.dao.CartRepository
import app.resource.ErrorResource
import app.resource.Success
import app.screen2.ScreenValue
import it.rallenex.rallenex.data.model.screen.SplashScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import java.util.Locale

class ScreenDatabaseRepositoryTest {

    private val now = Instant.parse("2026-12-15T06:00:00Z")
    /**
     * The fixed clock makes "now" the same instant that rows are aged from, so a stored row is
     * exactly daysAgo days old.
     */
    private val clock = Clock.fixed(now, ZoneOffset.UTC)
    private val splash = SplashScreen("Welcome", "Go on", "or", "Start", "hub", "Log in", "login")

    /**
     * insert keeps one row per name, so a later stored() call replaces the earlier splash row.
     */
    private class StoredScreens : CartRepository {
        val rows = linkedMapOf<String, ScreenValue>()
        override fun insert(cartItems: List<ScreenValue>) = cartItems.forEach { rows[it.name] = it }
        override suspend fun getCartItems(name: String): ScreenValue? = rows[name]
        override suspend fun getAllCarts(): List<ScreenValue> = rows.values.toList()
        override fun clear() = rows.clear()
    }

    private val store = StoredScreens()
    /**
     * Locale.ITALY is the current locale. Rows stored with "it_IT", the default in stored(), are
     * served.
     */
    private val repository = ScreenDatabaseRepository(store, clock, Locale.ITALY, Dispatchers.Unconfined)

    /**
     * The row is timestamped daysAgo × 86400 seconds before now. For example, daysAgo = 21 gives a
     * row 1 814 400 seconds old.
     */
    private fun stored(daysAgo: Long, locale: String = "it_IT", version: Int = ScreenDatabaseRepository.DATABASE_VERSION) =
        store.insert(listOf(ScreenValue("splash", splash, version, locale, OffsetDateTime.ofInstant(now.minusSeconds(daysAgo * 86400), ZoneOffset.UTC))))

    @Test
    fun aFreshScreenOfTheCurrentLocaleIsServedFromTheStore() = runBlocking {
        stored(daysAgo = 1)

        val result = repository.getSplash()

        assertEquals(splash, (result as Success).data)
    }

    @Test
    fun aScreenOlderThanTwentyDaysIsNotServed() = runBlocking {
        // 21 days is past the twenty-day limit, while the 1 day used elsewhere is within it.
        stored(daysAgo = 21)

        assertTrue(repository.getSplash() is ErrorResource)
    }

    @Test
    fun aScreenOfAnotherLocaleOrVersionIsNotServed() = runBlocking {
        stored(daysAgo = 1, locale = "en_GB")
        assertTrue(repository.getSplash() is ErrorResource)

        // This replaces the en_GB row with an it_IT row of version 1. This check holds only while
        // DATABASE_VERSION is not 1.
        stored(daysAgo = 1, version = 1)
        assertTrue(repository.getSplash() is ErrorResource)
    }

    @Test
    fun clearingTheScreensEmptiesTheStore() = runBlocking {
        stored(daysAgo = 1)

        repository.clearScreens()

        // clearScreens empties the underlying store, so the next read finds nothing.
        assertTrue(store.rows.isEmpty())
        assertTrue(repository.getSplash() is ErrorResource)
    }
}
