/*
 * Checks PromiseBackgroundHandler against an SmApiService whose every method throws, so any screen
 * data seen must have been built without the network. Each test builds its own handler, adds
 * promises and reads the per-id state flow through state. apiCalls shows whether a fetch reached
 * the API.
 */
package feature.promise

import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Title
import it.rallenex.rallenex.data.source.network.SmApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PromiseBackgroundHandlerTest {

    /**
     * JUnit 4 creates a new instance for each test method, so each test counts from zero.
     */
    private var apiCalls = 0

    /** An API whose every call fails, counting the calls. */
    private val failingApi = Proxy.newProxyInstance(
        SmApiService::class.java.classLoader,
        arrayOf(SmApiService::class.java),
    ) { _, _, _ ->
        apiCalls++
        throw IllegalStateException("backend down")
    } as SmApiService

    /**
     * The fifth argument is the debug flag. True is answered locally; false goes to the API.
     */
    private fun promise(id: String, debug: Boolean) =
        Promise(id, "promise", "https://api.example/v3/promises/$id", null, debug, null)

    @Suppress("UNCHECKED_CAST")
    private fun PromiseBackgroundHandler.state(id: String) =
        getItems()[id] as MutableStateFlow<PromiseDataState>?

    @Test
    fun aDebugPromiseIsAnsweredLocallyWithATitleNamingIt() = runBlocking {
        val handler = PromiseBackgroundHandler(failingApi, Dispatchers.Default)
        handler.add(promise("w1", debug = true))

        // Default runs the work on another thread, so this waits for the first state that has
        // screen data and fails after five seconds.
        val state = withTimeout(5000) { handler.state("w1")!!.first { it.screenData != null } }

        assertFalse(state.isLoading)
        val title = state.screenData!!.body.single() as Title
        assertEquals("Promise w1", title.title!!.single().value)
        assertEquals(0, apiCalls)
    }

    @Test
    fun aFailedPromiseIsNotFetchedAgainWithinFiveMinutes() {
        // Unconfined runs the fetch that add starts in the calling thread, so its outcome is
        // checked without waiting.
        val handler = PromiseBackgroundHandler(failingApi, Dispatchers.Unconfined)
        handler.add(promise("w2", debug = false))

        assertEquals(1, apiCalls)
        val failed = handler.state("w2")!!.value
        assertFalse(failed.isLoading)
        assertNull(failed.screenData)

        handler.remove("w2")
        // Re-adding right after the failure neither calls the API again nor keeps the entry.
        handler.add(promise("w2", debug = false))
        assertEquals(1, apiCalls)
        assertFalse(handler.contains("w2"))
    }

    @Test
    fun removingAPromiseDropsItsState() {
        val handler = PromiseBackgroundHandler(failingApi, Dispatchers.Default)
        handler.add(promise("w3", debug = true))
        assertTrue(handler.contains("w3"))

        handler.remove("w3")
        assertFalse(handler.contains("w3"))
        assertNull(handler.getItems()["w3"])
    }
}
