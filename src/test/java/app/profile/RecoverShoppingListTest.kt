/*
 * ProfileServices is built over two proxied API interfaces. The SM proxy logs each call and
 * answers with a fixed recover response, or throws when offline is set. The user proxy fails on
 * any call, so only SM methods may be used. Each test checks the single logged call's name and
 * arguments, or how a thrown failure comes back to the caller.
 */
package app.profile

import app.resource.Success
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartSummary
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.RecoverShoppingListResponse
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adding a saved shopping list to the cart through the personal-area repository. */
class RecoverShoppingListTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Set before a call to make the SM proxy throw IllegalStateException instead of answering.
     */
    private var offline = false

    /**
     * The cart summary's "4" is the value the recovered result is checked against.
     */
    private val answer = RecoverShoppingListResponse(CartSummary("4"), null, null, null, null)

    /**
     * Continuations are removed, so suspend calls log only the location, store and list ids.
     */
    private val sm = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        calls += method.name to args.filterNot { it is Continuation<*> }
        if (offline) throw IllegalStateException("offline")
        ApiResponse(answer, Metadata(null))
    } as SmApiService

    private val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserApiService::class.java)) { _, method, _ ->
        error("no user call expected: ${method.name}")
    } as UserApiService

    private val services = ProfileServices(sm, user)

    @Test
    fun theListIsRecoveredInTheChosenStore() {
        // The three ids reach the SM call unchanged and in the same order.
        val result = runBlocking { services.recoverShoppingList("loc-1", "store-2", "list-3") }

        assertEquals("recoverShoppingList" to listOf("loc-1", "store-2", "list-3"), calls.single())
        assertTrue(result is Success)
        // The quantity is read through the ApiResponse's data, then its cartSummary.
        assertEquals("4", result.data!!.data.cartSummary!!.quantity)
    }

    @Test
    fun theRecoverScreenIsReadFromTheSamePathWithGet() {
        runBlocking { services.fetchRecoverShoppingList("loc-1", "store-2", "list-3") }

        // Reading the recover screen uses the get-prefixed SM method with the same three ids as
        // the recover action.
        assertEquals("getRecoverShoppingList" to listOf("loc-1", "store-2", "list-3"), calls.single())
    }

    @Test
    fun aFailedRequestComesBackAsAnErrorInsteadOfThrowing() {
        offline = true

        // The exception thrown inside the proxy reaches the caller as a non-Success result
        // carrying that exception, rather than being rethrown.
        val result = runBlocking { services.recoverShoppingList("loc-1", "store-2", "list-3") }

        assertFalse(result is Success)
        assertTrue(result.error is IllegalStateException)
    }
}
