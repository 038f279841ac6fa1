/*
 * Tests the OkHttp interceptors by placing them in front of a fake Server interceptor. The Server
 * answers each call itself with the headers and status the test sets, so no network is used and
 * every outgoing request is recorded in order. Each test sends a sequence of calls and then checks
 * two things: the headers or query of the recorded requests, and the ordered calls list filled by
 * the proxied tracker, screen data store and recorders. The storage, the account session and the
 * calls list are per-instance fields, and JUnit 4 creates a new instance for each test, so each
 * test starts from empty lists and maps.
 */
package app.network.interceptor

import account.AccountSession
import analytics.EventTracker
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.LiveData
import app.navigation.StateViewModel
import app.dao.StorageDao
import app.resource.Resource
import app.screen.ScreenRepository
import app.screendata.LoadStatus
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.storage3.StorageValue
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.init.InitNetworkRepository
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The backend interceptors keep what the server hands out (session, auth token, country, cache key)
 * and send it back on the requests that follow.
 */
@RunWith(RobolectricTestRunner::class)
class BackendInterceptorsTest {

    /** The Storage table, in memory. */
    private class MemoryStorageDao : StorageDao {
        /**
         * Rows are keyed by each value's name, so upsert overwrites an earlier value of the same
         * name and there is at most one row per name.
         */
        val rows = ConcurrentHashMap<String, StorageValue>()
        override fun delete(value: StorageValue) { rows.remove(value.name) }
        /**
         * Any code path that reads storage through LiveData throws here and fails the test.
         */
        override fun get(name: String): LiveData<StorageValue> = throw UnsupportedOperationException()
        /**
         * A null name finds nothing.
         */
        override fun findByName(name: String?): StorageValue? = name?.let { rows[it] }
        override suspend fun deleteByName(name: String?): StorageValue? = findByName(name)
        /**
         * Emits the row as it is at the moment of the call, once; later upserts are not seen by
         * this flow.
         */
        override fun observeByName(name: String): Flow<StorageValue?> = flowOf(rows[name])
        override fun upsert(value: StorageValue) { rows[value.name] = value }
        override suspend fun saveSuspend(value: StorageValue) = delete(value)
    }

    /** Answers every call itself, with the headers set for the next response. */
    private class Server : Interceptor {
        /**
         * Requests in the order the client sent them; the assertions read them by index.
         */
        val requests = mutableListOf<Request>()
        /**
         * Used for every following response until replaced; call() replaces it before each
         * request, so headers never carry over from one call to the next.
         */
        var headers: Headers = Headers.headersOf()
        /**
         * Stays 200 unless a test changes it; only the unauthorized test sets 401.
         */
        var code = 200
        override fun intercept(chain: Interceptor.Chain): Response {
            requests += chain.request()
            // Only a 401 gets the message "Session expired", which is the text the unauthorized
            // test expects to see reported; every response has the body "{}".
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message(if (code == 401) "Session expired" else "OK")
                .headers(headers).body("{}".toResponseBody()).build()
        }
    }

    /**
     * Unconfined dispatchers start the storage work at once on the calling thread. The tests rely
     * on a value stored while one response passes back being present when the next request goes
     * out.
     */
    private val storage = StorageViewModel(
        StorageRepository(MemoryStorageDao(), Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
    )
    private val server = Server()
    /**
     * Filled by the tracker proxy, the screen data store and the recorders; tests compare the
     * whole list, so both order and count matter.
     */
    private val calls = mutableListOf<String>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Robolectric's application provides the AccountManager that signIn writes into and the
     * session reads from.
     */
    private val accountManager = AccountManager.get(RuntimeEnvironment.getApplication())
    private val session = AccountSession(accountManager, "it.rallenex.rallenex", "full_access")

    /**
     * logEventWithParams is recorded as "event params", for example "user_session_start
     * {session_id=s1, ...}"; any other method is recorded by its name alone. Every method returns
     * null.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, method, args ->
        calls += if (method.name == "logEventWithParams") "${args[0]} ${args[1]}" else method.name
        null
    } as EventTracker

    /**
     * clear is the only recorded method. contains always answers false, save does nothing, and get
     * throws, so a test that reaches get fails.
     */
    private val screenData = object : ScreenDataStore {
        override suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>> =
            throw UnsupportedOperationException()
        override suspend fun clear() { calls += "clear screen data" }
        override fun contains(key: String) = false
        override suspend fun save(key: String, screenData: ScreenData, cacheData: LoadStatus, cacheConfig: CacheConfig.CacheLevel) {}
    }

    /**
     * Records the name of every method called on a proxy of interface T. clearScreens answers Unit
     * and every other method answers null.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            if (method.name == "clearScreens") Unit else null
        } as T

    /**
     * The given interceptors run in order and the server always runs last. The server therefore
     * sees each request after every interceptor has changed it, and its response passes back
     * through them in reverse order.
     */
    private fun client(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.addInterceptor(server).build()

    /**
     * Arguments are name/value pairs for the next response's headers, for example
     * call("X-Cache-Key", "k1"); the response is closed right away, since only the headers matter.
     */
    private fun OkHttpClient.call(vararg responseHeaders: String, url: String = "http://127.0.0.1/sm/api/screens") {
        server.headers = Headers.headersOf(*responseHeaders)
        newCall(Request.Builder().url(url).build()).execute().close()
    }

    /**
     * Adds an account under the session's account type; the tests expect the user id and token set
     * here to show up as user_id in the event and as "Bearer t1".
     */
    private fun signIn(email: String, userId: String, token: String) {
        val account = Account(email, session.accountType)
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setUserData(account, "user_id", userId)
        accountManager.setAuthToken(account, session.authTokenType, token)
    }

    @Test
    fun cacheKeyOfAResponseIsSentWithTheFollowingRequests() {
        // CacheKeyInterceptor is added before CacheKeyStorageInterceptor, so it is the outer one
        // of the two.
        val client = client(CacheKeyInterceptor(storage), CacheKeyStorageInterceptor(storage))

        client.call()
        client.call("X-Cache-Key", "k1")
        client.call() // a response without the header keeps the key
        client.call(url = "http://127.0.0.1/sm/api/screens?page=2")

        // The key k1 only arrives on the second response, so neither of the first two requests
        // carries it.
        assertNull(server.requests[0].url.queryParameter("cache_key"))
        assertNull(server.requests[1].url.queryParameter("cache_key"))
        assertEquals("k1", server.requests[2].url.queryParameter("cache_key"))
        // The key is appended after the query already in the URL: page=2 becomes
        // page=2&cache_key=k1.
        assertEquals("page=2&cache_key=k1", server.requests[3].url.query)
    }

    @Test
    fun userSessionFromTheServerIsSentBackAndItsStartLoggedOnce() {
        signIn("ada@example.com", "u7", "t1")
        // The first request has no User-Session header, because s1 only arrives on its response.
        // s1 then comes back twice, yet the start event is expected exactly once.
        val client = client(UserSessionInterceptor(storage), UserSessionInterceptor2({ tracker }, session, storage))

        client.call("User-Session", "s1")
        client.call("User-Session", "s1")
        client.call()

        assertNull(server.requests[0].header("User-Session"))
        assertEquals("s1", server.requests[1].header("User-Session"))
        assertEquals("s1", server.requests[2].header("User-Session"))
        assertEquals(
            listOf("user_session_start {session_id=s1, user_id=u7, user_email=ada@example.com, url=http://127.0.0.1/sm/api/screens}"),
            calls,
        )
    }

    @Test
    fun authTokenHeaderReplacesTheUsersTokenAndAnEmptyOneSignsOut() {
        signIn("ada@example.com", "u7", "t1")
        val client = client(AuthInterceptor(session), AuthTokenInterceptor(session, screenData, { tracker }, scope))

        // The first two requests carry t1, because t2 only arrives on the second response. The
        // empty token on the third response leaves the fourth request without Authorization and
        // with no signed-in user.
        client.call("X-S24-Auth-Token", "t1") // same token: nothing changes
        client.call("X-S24-Auth-Token", "t2")
        client.call("X-S24-Auth-Token", "")
        client.call()

        assertEquals("Bearer t1", server.requests[0].header("Authorization"))
        assertEquals("Bearer t1", server.requests[1].header("Authorization"))
        assertEquals("Bearer t2", server.requests[2].header("Authorization"))
        assertNull(server.requests[3].header("Authorization"))
        assertNull(session.getUser())
        // The screen data is expected to be cleared twice, followed by one flush on the tracker.
        assertEquals(listOf("clear screen data", "clear screen data", "flush"), calls)
    }

    @Test
    fun changedCountryReloadsTheAppDataInOrder() {
        val refresh = SetCountryWithDataRefreshInterceptor(
            storage, { InitNetworkRepository(recorder<SmApiService>()) }, { recorder<ScreenRepository>() }, screenData, scope,
        )
        val client = client(CountryHeaderInterceptor(storage), refresh)

        // The first "it" is only stored: request 0 has no country header and nothing is recorded.
        // A repeated "it" and an empty value record nothing either.
        client.call("X-S24-Country", "it") // the first country seen is only stored
        client.call("X-S24-Country", "it")
        client.call("X-S24-Country", "")   // an empty header changes nothing
        assertEquals(emptyList<String>(), calls)

        // The change from "it" to "fr" is expected to clear the screen data, then clear the
        // screens, then fetch init and then fetch screens, in that order; the next request carries
        // "fr".
        client.call("X-S24-Country", "fr")
        client.call()

        assertNull(server.requests[0].header("X-S24-Country"))
        assertEquals("it", server.requests[3].header("X-S24-Country"))
        assertEquals("fr", server.requests[4].header("X-S24-Country"))
        assertEquals(listOf("clear screen data", "clearScreens", "getInit", "getScreens"), calls)
    }

    @Test
    fun onlyAnUnauthorizedAnswerIsReportedWithItsMessage() {
        val unauthorized = StateViewModel(scope)
        val reported = mutableListOf<String>()
        // observeForever needs no lifecycle owner; each value posted to the state adds its data to
        // reported.
        unauthorized.state.observeForever { reported += it.data }
        val client = client(UnauthorizedInterceptor(unauthorized))

        client.call()
        server.code = 401
        client.call()
        // Runs the tasks waiting on the main looper, so that a value posted from the 401 response
        // reaches the observer before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Session expired"), reported)
    }

    @Test
    fun mapTagOfARequestBecomesItsQuery() {
        // The Map tag is expected to turn into query parameters after page=1, in the map's
        // insertion order. A list becomes repeated ids[] pairs, an array is handled the same way,
        // an empty list adds nothing, and a plain value becomes q=milk.
        val client = OkHttpClient.Builder().addInterceptor(TagHeadersInterceptor()).addInterceptor(server).build()
        val tag: Map<*, *> = linkedMapOf("ids" to listOf(1, 2), "none" to emptyList<Int>(), "q" to "milk", "codes" to arrayOf("a"))

        client.newCall(Request.Builder().url("http://127.0.0.1/sm/api/products?page=1").tag(Map::class.java, tag).build()).execute().close()

        assertEquals("page=1&ids[]=1&ids[]=2&q=milk&codes[]=a", server.requests[0].url.query)
    }
}
