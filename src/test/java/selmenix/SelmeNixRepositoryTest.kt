/*
 * Checks which service call each SelmeNixRepository card method makes, and that a thrown failure
 * becomes an ErrorResource. One proxy backs both SmApiService and UserApiService. It records the
 * method name and first argument of every call and answers with an ok response.
 */
package selmenix

import app.profile.ProfileServices
import app.resource.ErrorResource
import app.resource.Success
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The fidelity card typed on the checkout: a new card is added (POST customer/fidelity-card), a
 * known one is updated (PUT), both for the checkout's store; a failed request comes back as an
 * error instead of throwing.
 */
class SelmeNixRepositoryTest {

    private val calls = mutableListOf<Pair<String, Any?>>()
    private var failure: Exception? = null

    /**
     * For a suspend method the first argument is the request, since the continuation comes last.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args?.firstOrNull()
            // When failure is set, every call throws it before answering.
            failure?.let { throw it }
            ApiResponse("ok", Metadata(null))
        } as T

    private val repository = SelmeNixRepository(
        ProfileServices(fake(SmApiService::class.java), fake(UserApiService::class.java)),
        GlobalScope
    )

    @Test
    fun newCardIsAddedForTheStore() {
        val result = runBlocking { repository.updateCard("store-1", "0421") }

        assertTrue(result is Success)
        // updateCard makes a single verifySelmeNixSuspend call, with the store and card in one
        // SelmeNixRequest.
        assertEquals("verifySelmeNixSuspend" to SelmeNixRequest("store-1", "0421"), calls.single())
    }

    @Test
    fun knownCardIsUpdatedForTheStore() {
        runBlocking { repository.registerCard("store-1", "0421") }

        // registerCard makes a single updateSelmeNixSuspend call with the same request.
        assertEquals("updateSelmeNixSuspend" to SelmeNixRequest("store-1", "0421"), calls.single())
    }

    @Test
    fun failedRequestComesBackAsError() {
        failure = IOException("offline")

        val result = runBlocking { repository.updateCard("store-1", "0421") }

        // The IOException is caught and returned as an ErrorResource, so runBlocking does not
        // throw.
        assertTrue(result is ErrorResource)
    }
}
