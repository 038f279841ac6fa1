/*
 * Builds a ScreenDataViewModelDelegate whose collaborators are dynamic proxies that log each call
 * into calls and return null. The remote config proxy is the exception: it answers
 * getScreensCacheConfig with the config the test passes. Each test hands refresh,
 * loadNextPageIfNeeded or getDataFromSource a lambda that returns the page Resource. This way the
 * test controls the data and can tell whether a page was asked for at all. Results are read from
 * the delegate's live values, status and offset, and from the logged logTracking and logParams
 * calls.
 */
package app.screendata

import analytics.EventTracker
import analytics.UserTracker
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.model.Endpoint
import app.remoteconfig.RemoteConfigSource
import app.resource.ErrorResource
import app.resource.Resource
import app.resource.Success
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import feature.promise.PromiseBackgroundHandler
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.CachePersistent
import it.rallenex.rallenex.data.model.CacheSession
import it.rallenex.rallenex.data.model.CacheSessionWithExpiry
import it.rallenex.rallenex.data.model.ScreensCacheConfig
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Information
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * The widget pages of the screens: the first page shows its widgets and sends its trackings, a
 * scroll near the end appends the next page until a short page ends the list, a page shows its
 * header, sticky, footer and alert, a screen the
 * remote config caches is shown again from the cache without a request, and a failed page is
 * published as the screen's error and reported.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenDataViewModelDelegateTest {

    /**
     * Arguments are kept exactly as given, with no continuations removed. The checked calls are
     * compared by their full argument lists.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun <T> proxy(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            null
        })

    /**
     * By default the store is proxied and no cache config is set. The cache test passes its own
     * store and config.
     */
    private fun delegate(store: ScreenDataStore = proxy(ScreenDataStore::class.java), cacheConfig: ScreensCacheConfig? = null) = ScreenDataViewModelDelegate(
        proxy(EventTracker::class.java),
        PromiseBackgroundHandler(proxy(SmApiService::class.java), Dispatchers.Unconfined),
        proxy(AnalyticsStore::class.java),
        store,
        RemoteConfigSource::class.java.cast(Proxy.newProxyInstance(RemoteConfigSource::class.java.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, method, _ ->
            if (method.name == "getScreensCacheConfig") cacheConfig else null
        }),
        InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        ),
        Dispatchers.Unconfined,
        Dispatchers.Unconfined,
    )

    /** No cache config: pages come from the network. */
    private val delegate = delegate()

    /**
     * Widget ids are numbered from "from" upward. For example, banners(20, 5) gives b20 to b24.
     */
    private fun banners(from: Int, count: Int) = (from until from + count).map {
        Banner("b$it", "banner", null, null, null, null, null, null, null, null, null, null)
    }

    /**
     * A successful page with the given widgets, an empty Information and optional trackings. It
     * has no header, sticky, footer or alert.
     */
    private fun page(widgets: List<Banner>, tracking: List<Tracking>? = null): Resource<ApiResponse<ScreenData>> =
        Success(ApiResponse(ScreenData(widgets, null, null, null, null, Information(null, null), tracking), Metadata(null)))

    @Test
    fun pagesAppendUntilAShortPageEndsTheList() = runBlocking {
        val opened = Tracking("page_view", null)
        // A first page of 20 banners at offset 0. Its trackings go out in a single logTracking
        // call.
        delegate.refresh(useProgress = true, silent = true, offset = 0) { page(banners(0, 20), listOf(opened)) }

        assertEquals(20, delegate.items.value!!.size)
        assertEquals(false, delegate.refreshing.value)
        assertEquals(listOf<Any?>(opened), calls.single { it.first == "logTracking" }.second)

        // The 5-widget page is appended after the 20 already shown. Because it is shorter than the
        // first page's 20, the status becomes STATUS_LIST_OVER, and offset reads 20 afterwards.
        delegate.loadNextPageIfNeeded(20, 15, emptyMap(), null) { page(banners(20, 5)) }

        assertEquals((0 until 25).map { "b$it" }, delegate.items.value!!.map { it.widgetId })
        assertEquals(20, delegate.offset)
        assertEquals(LoadStatus.STATUS_LIST_OVER, delegate.status)

        var asked = false
        // Once the list is over, a further call never invokes the lambda, so no page is requested.
        delegate.loadNextPageIfNeeded(25, 24, emptyMap(), null) { asked = true; page(banners(25, 1)) }
        assertEquals(false, asked)
    }

    @Test
    fun aPageShowsItsHeaderStickyFooterAndAlert() = runBlocking {
        // The header is parsed from JSON with a button_back field, giving a real Header instance
        // for the identity checks.
        val header = Moshi.Builder().build().adapter(Header::class.java).fromJson("""{"button_back":"/back"}""")
        // Two more banners serve as the sticky and the footer widgets.
        val (sticky, footer) = banners(90, 2)
        delegate.refresh(useProgress = true, silent = true, offset = 0) {
            // ScreenData is positional: widgets, header, sticky and footer come first. The second
            // value of Information, "Carrello aggiornato", comes out as the message event.
            Success(ApiResponse(ScreenData(banners(0, 20), header, sticky, footer, null, Information(null, "Carrello aggiornato"), null), Metadata(null)))
        }

        assertSame(header, delegate.header.value)
        assertSame(sticky, delegate.pinnedItem.value)
        assertSame(footer, delegate.footerItem.value)
        assertEquals("Carrello aggiornato", delegate.getMessageEvent().value!!.data)

        // A next page without a header keeps the shown one; its (absent) sticky and footer replace them.
        delegate.loadNextPageIfNeeded(20, 15, emptyMap(), null) { page(banners(20, 5)) }
        assertSame(header, delegate.header.value)
        assertEquals(null, delegate.pinnedItem.value)
    }

    @Test
    fun aCachedScreenIsShownAgainWithoutARequest() = runBlocking {
        // The fake store keeps each screen by key together with its load status. It also records
        // the cache level of every save.
        val saved = mutableMapOf<String, Pair<ScreenData, LoadStatus>>()
        val levels = mutableListOf<CacheConfig.CacheLevel>()
        val store = object : ScreenDataStore {
            override suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>> =
                saved[key]?.let { Success(it) } ?: ErrorResource(NoSuchElementException(key))
            override suspend fun clear() = saved.clear()
            override fun contains(key: String) = key in saved
            override suspend fun save(key: String, screenData: ScreenData, cacheData: LoadStatus, cacheConfig: CacheConfig.CacheLevel) {
                saved[key] = screenData to cacheData
                levels += cacheConfig
            }
        }
        // The hub is kept for the session; a session cache stays in the session only for employees while payment is off.
        val config = ScreensCacheConfig(
            true, true, false,
            CachePersistent(1, emptyList(), emptyList()),
            CacheSession(emptyList(), listOf(Endpoint.HUB)),
            CacheSessionWithExpiry(0, emptyList()),
        )
        // The first delegate fetches the hub through the lambda and saves it under a key derived
        // from the args map.
        val hub = delegate(store, config)
        hub.getDataFromSource(Endpoint.HUB, true, false, mapOf("store" to "10"), 0) { page(banners(0, 3)) }

        assertEquals(listOf(CacheConfig.CacheLevel.SESSION_ONLY), levels)
        // isCached is asked with the same args map that the save used.
        assertTrue(hub.isCached(mapOf("store" to "10")))

        // A second delegate over the same store stands for the screen opened again. The lambda is
        // not called, and the three saved banners are shown instead of the one the lambda would
        // return.
        val again = delegate(store, config)
        var asked = false
        again.getDataFromSource(Endpoint.HUB, true, false, mapOf("store" to "10"), 0) { asked = true; page(banners(0, 1)) }

        assertEquals(false, asked)
        assertEquals(listOf("b0", "b1", "b2"), again.items.value!!.map { it.widgetId })
    }

    @Test
    fun aFailedPageIsTheScreensErrorAndIsReported() = runBlocking {
        val failure = IOException("timeout")

        // The failed page is an ErrorResource, passed with silent = false.
        delegate.refresh(useProgress = true, silent = false, offset = 0) { ErrorResource(failure) }

        assertSame(failure, delegate.errorState.value)
        assertSame(failure, delegate.errorEvent.value!!.data)
        assertEquals(LoadStatus.STATUS_ERROR, delegate.status)
        assertEquals(false, delegate.refreshing.value)
        // The report is the single argument of the one logParams call. It is a map whose
        // screen_key holds the page's take and skip, 20 and 0 here, and whose error holds the
        // exception's message.
        val report = calls.single { it.first == "logParams" }.second.single() as Map<*, *>
        assertEquals("take=20;skip=0", report["screen_key"])
        assertEquals("timeout", report["error"])
        // A failed page sends no trackings.
        assertTrue(calls.none { it.first == "logTracking" })
    }
}
