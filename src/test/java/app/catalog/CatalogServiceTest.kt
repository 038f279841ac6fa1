/*
 * Checks that CatalogService.getHub passes its location, tab and query map straight to
 * SmApiService.getHub and wraps the reply in Success. The api proxy returns the same hubPage for
 * every call. It logs the method name with every argument except the last, which for a suspend
 * method is the Continuation.
 */
package app.catalog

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

class CatalogServiceTest {

    private val hubPage = ApiResponse(ScreenData(emptyList(), null, null, null, null, null, null), Metadata(null))

    /** An SmApiService that answers getHub with [hubPage] and records the arguments. */
    private fun api(calls: MutableList<List<Any?>>) = Proxy.newProxyInstance(
        SmApiService::class.java.classLoader,
        arrayOf(SmApiService::class.java),
    ) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty().dropLast(1)
        // Every method answers with this one hubPage object. assertSame below then shows that the
        // service returns the API's own object, not a rebuilt one.
        hubPage
    } as SmApiService

    @Test
    fun theHubIsFetchedForTheLocationAndTabWithTheOtherArgumentsAsQuery() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        val service = CatalogService(api(calls))

        val result = service.getHub("loc-7", "offers", mapOf("store" to "s1"))

        assertTrue(result is Success<*>)
        assertSame(hubPage, result.data)
        // single also proves that exactly one API call was made.
        assertEquals(listOf("getHub", "loc-7", "offers", mapOf("store" to "s1")), calls.single())
    }
}
