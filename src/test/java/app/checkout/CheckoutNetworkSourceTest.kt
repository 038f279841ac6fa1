/*
 * Runs CheckoutNetworkSource over a proxied SmApiService that logs each call's name and arguments,
 * dropping the trailing Continuation. Every call is answered with an ApiResponse holding "ok".
 * Each test calls one source method and compares the single logged call, so the test also fails if
 * more than one request is made.
 */
package app.checkout

import app.resource.Success
import it.rallenex.rallenex.data.model.replacements.ReplacementsItemRequest
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Replacing a product that is missing from the cart: the offered replacements are read with the
 * screen's navigation arguments (those without a value are not sent), and the choice (or "no
 * replacement") is sent for the cart product.
 */
class CheckoutNetworkSourceTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val source = CheckoutNetworkSource(
        Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().dropLast(1)
            ApiResponse("ok", Metadata(null))
        } as SmApiService,
        0
    )

    @Test
    fun replacementsAreReadWithTheArgumentsThatHaveAValue() {
        // Worked example: page 2 and filter null are passed in, and only page 2 reaches
        // getReplacements. A key whose value is null is dropped rather than sent.
        runBlocking { source.fetchReplacements("loc-1", "store-2", "prod-3", mapOf("page" to 2, "filter" to null), "cart") }

        assertEquals("getReplacements" to listOf("loc-1", "store-2", "prod-3", mapOf("page" to 2), "cart"), calls.single())
    }

    @Test
    fun chosenReplacementIsSentForTheCartProduct() {
        val result = runBlocking { source.submitReplacement("loc-1", "store-2", "prod-3", "prod-9", "search") }

        // The "ok" response comes back wrapped as Success.
        assertTrue(result is Success)
        assertEquals(
            "submitReplacement" to listOf("loc-1", "store-2", "prod-3", ReplacementsItemRequest("prod-9", "search")),
            calls.single()
        )
    }

    @Test
    fun skippingSendsNoReplacementItem() {
        runBlocking { source.submitReplacement("loc-1", "store-2", "prod-3", null, null) }

        // With no product id and no source, a request is still sent, carrying an empty id and a
        // null source.
        assertEquals(ReplacementsItemRequest("", null), calls.single().second.last())
    }
}
