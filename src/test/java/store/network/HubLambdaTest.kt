package store.network

import app.catalog.CatalogService
import app.resource.ErrorResource
import app.resource.Success
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The hub and the store-category list are fetched from the API with the location, the tab and the
 * remaining navigation arguments; a failed request becomes an error resource, not a crash.
 */
class HubLambdaTest {

    private val screen = ApiResponse(ScreenData(emptyList(), null, null, null, null, null, null), Metadata(null))

    /** An SmApiService that records each call (name and arguments) and answers with [answer]. */
    private fun api(calls: MutableList<Pair<String, List<Any?>>>, answer: () -> Any?): SmApiService =
        Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
            // The last argument of a suspend function is its continuation.
            calls += method.name to args.orEmpty().dropLast(1)
            answer()
        } as SmApiService

    @Test
    fun hubIsFetchedForLocationTabAndArguments() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val service = CatalogService(api(calls) { screen })

        val result = runBlocking { service.getHub("loc-7", "food", mapOf("zone" to "north", "page" to 2)) }

        assertTrue(result is Success)
        assertSame(screen, result.data)
        assertEquals("getHub", calls.single().first)
        assertEquals(listOf("loc-7", "food", mapOf("zone" to "north", "page" to 2)), calls.single().second)
    }

    @Test
    fun storeCategoriesAreFetchedForLocationWithFilters() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val service = CatalogService(api(calls) { screen })

        val result = runBlocking { service.getStoreListCategories("loc-3", mapOf("category" to "bakery")) }

        assertSame(screen, result.data)
        assertEquals("getStoresCategory" to listOf("loc-3", mapOf("category" to "bakery")), calls.single())
    }

    @Test
    fun failedHubRequestIsAnErrorResource() {
        val failure = IllegalStateException("offline")
        val service = CatalogService(api(mutableListOf()) { throw failure })

        val result = runBlocking { service.getHub("loc-7", null, emptyMap()) }

        assertTrue(result is ErrorResource)
        assertSame(failure, result.error)
    }
}
