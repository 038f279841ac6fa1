package search

import app.resource.ErrorResource
import app.resource.Success
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The search page's requests: a typed term asks the store's search widgets with the page's
 * arguments (those without a value are not sent); a scanned barcode asks the store's barcode
 * lookup; a failed request comes back as an error.
 */
class SearchRepositoryTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private var failure: Exception? = null

    private val api = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        // The last argument of a suspend function is its continuation.
        calls += method.name to args.orEmpty().dropLast(1)
        failure?.let { throw it }
        ApiResponse("ok", Metadata(null))
    } as SmApiService

    private val repository = SearchRepository(api)

    @Test
    fun typedTermAsksTheStoreSearchWidgetsWithThePageArguments() {
        val result = runBlocking {
            repository.getSearchSuggestions("loc-1", "store-7", mapOf("funnel" to "search", "category" to null), "milk")
        }

        assertTrue(result is Success)
        assertEquals(
            "getSearchSuggestions" to listOf("loc-1", "store-7", mapOf("funnel" to "search"), "milk"),
            calls.single(),
        )
    }

    @Test
    fun scannedBarcodeAsksTheStoreBarcodeLookup() {
        runBlocking { repository.searchByBarcode("loc-1", "store-7", "8001234567890") }

        assertEquals("getProductByBarcode" to listOf("loc-1", "store-7", "8001234567890"), calls.single())
    }

    @Test
    fun failedRequestComesBackAsError() {
        failure = IOException("offline")

        val result = runBlocking { repository.getSearchSuggestions("loc-1", "store-7", emptyMap(), "milk") }

        assertTrue(result is ErrorResource)
    }
}
