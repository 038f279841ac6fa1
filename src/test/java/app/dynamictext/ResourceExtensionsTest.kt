/*
 * Checks resourceApiCall, which runs a suspending block and wraps its outcome. A returned value
 * becomes a Success holding it, and a thrown exception becomes an ErrorResource. invokeOnSuccess
 * skips its callback for an error. runBlocking lets each test call the suspend function directly.
 */
package app.dynamictext

import app.resource.ErrorResource
import app.resource.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class ResourceExtensionsTest {

    @Test
    fun successfulCallIsWrappedAsSuccess() = runBlocking {
        val resource = resourceApiCall { 42 }
        assertTrue(resource is Success<*>)
        assertEquals(42, resource.data)
    }

    @Test
    fun failedCallBecomesAnErrorCarryingTheException() = runBlocking {
        val failure = IOException("offline")
        val resource = resourceApiCall<Int> { throw failure }
        assertTrue(resource is ErrorResource<*>)
        // assertSame checks that the very exception instance thrown is kept.
        assertSame(failure, resource.error)
    }

    @Test
    fun onSuccessIsNotRunForAnError() = runBlocking {
        var called = false
        resourceApiCall<Int> { throw IOException() }.invokeOnSuccess { called = true }
        assertFalse(called)
    }
}
