/*
 * Tests the push-token calls of the API services without a server: an OkHttp interceptor records
 * each request and answers it with a canned status and body. The test reads each call's LiveData
 * through outcome, which observes it, drains the main looper and waits until a non-Loading value
 * arrives. The shared fields requests and answer link the interceptor to the assertions, and
 * answer must be set before the call is observed, because only then is a request sent.
 */
package it.rallenex.rallenex.data.source.network

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import environment.Environment
import environment.EnvironmentHandler
import environment.StaticEnvironment
import it.rallenex.rallenex.data.source.network.request.PushInstanceRequest
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * The services' LiveData methods (push token registration here): the request runs once observed,
 * and its outcome arrives as a Resource like the suspend calls'.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDataServiceCallsTest {

    /**
     * Every request the interceptor receives, in order; tests use it to check that nothing was
     * sent yet, and which URL was sent.
     */
    private val requests = mutableListOf<Request>()
    /**
     * Status code and body the interceptor returns. It is read when the request runs, so a test
     * that reassigns it before observing the call gets the new answer.
     */
    private var answer: Pair<Int, String> = 200 to """{"data": "registered", "metadata": {}}"""

    /**
     * Services built with an environment handler fixed to the mock environment, an OkHttp client
     * whose interceptor answers every call, and a Moshi with Kotlin reflection.
     */
    private val services = ApiServiceProvider(
        object : EnvironmentHandler {
            override fun getEnvironmentLiveData(): LiveData<Environment> = MutableLiveData(StaticEnvironment.MOCK)
            override fun saveEnvironment(environment: Environment) {}
            // Base host of the mock environment; the URLs asserted below are this value followed
            // by the service path.
            override fun getMockEnvValue() = "http://127.0.0.1:8080"
            override fun getEnvironment(): Environment = StaticEnvironment.MOCK
            override fun setMockEnvValue(environment: String) {}
        },
        OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            requests += chain.request()
            // The interceptor builds the response itself and never calls chain.proceed, so no
            // request leaves the process. Response.Builder refuses to build without a message,
            // hence the placeholder.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answer.first).message("-")
                .body(answer.second.toResponseBody()).build()
        }).build(),
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
    )

    /**
     * Collects every value the LiveData emits until the latest one is no longer Loading. It waits
     * at most 100 rounds of 20 ms, about two seconds, and then returns whatever it saw, possibly
     * still ending in Loading. The observer is never removed.
     */
    private fun <T> LiveData<Resource<T>>.outcome(): List<Resource<T>> {
        val seen = mutableListOf<Resource<T>>()
        observeForever { seen += it }
        repeat(100) {
            // Under Robolectric the main looper only runs its posted tasks when told to, so values
            // posted from the network thread are delivered here.
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.lastOrNull() !is Loading) return seen
            Thread.sleep(20)
        }
        return seen
    }

    @Test
    fun registeredTokenComesBackAsSuccessAfterLoading() {
        // Creating the call only builds the LiveData; the request is made once it gains an
        // observer.
        val call = services.pushNotificationApiService.savePushInstance(PushInstanceRequest("tok-2", "tok-1"))
        assertEquals(emptyList<Request>(), requests) // nothing is sent before someone observes

        val seen = call.outcome()

        assertTrue(seen.first() is Loading)
        // Success.data is the API envelope, and its own data field holds the body's "registered".
        assertEquals("registered", (seen.last() as Success).data.data)
        assertEquals("http://127.0.0.1:8080/sm/api/push/instances", requests.single().url.toString())
    }

    @Test
    fun refusedDeletionIsAnHttpError() {
        answer = 404 to """{"error": "unknown token"}"""

        // A 404 status reaches the observer as an ErrorResource wrapping Retrofit's HttpException.
        val error = services.pushNotificationApiService.deletePushInstance("tok/1").outcome().last() as ErrorResource

        assertEquals(404, (error.exception as HttpException).code())
        // The slash in "tok/1" is encoded as %2F, so the token stays a single path segment.
        assertEquals("http://127.0.0.1:8080/sm/api/push/instances/tok%2F1", requests.single().url.toString())
    }
}
