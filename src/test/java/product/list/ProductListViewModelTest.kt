/*
 * Builds ProductListViewModel from real collaborators over a recording SM API proxy, and checks
 * which searchProducts pages it requests and what it shows. The proxy answers every search with
 * two divider widgets and an Information whose flag comes from lastPage. Each call is recorded
 * with its arguments, minus the coroutine continuation. Each view model is built with Unconfined
 * dispatchers and an idled main looper, so the first page has loaded before a test acts. Scrolling
 * is simulated with ListScrolledContinuation and filters with applyFilters, each followed by
 * another idle.
 */
package product.list

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation.productlist.ProductListNavArgs
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.remoteconfig.RemoteConfigSource
import app.screendata.ScreenDataViewModelDelegate
import app.screendata2.ScreenDataStore
import app.settings.LorlaVexSettingsImpl
import app.storage.StorageViewModel
import app.store.availability.FirstAvailabilityHelper
import app.store.events.StorageRepository
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.Information
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The product list (search results, categories, promos...): it asks the store's list of its route
 * and shows it, starting on the skeleton of its list type; scrolling near the end asks the next
 * page after the items already shown, unless the first page says the list ends there; applied
 * filters ask it again from its first page; without route arguments nothing is asked and the list
 * fails.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListViewModelTest {

    /** Whether the server's pages say the list ends there. */
    private var lastPage = false

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Suspend functions receive a Continuation as their last argument; it is filtered out so the
     * recorded lists match the declared parameters, as the index-based assertions need.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * List items are Divider widgets carrying the given id; the tests compare only widget ids, so
     * the first style is enough.
     */
    private fun product(id: String) = Divider(id, "divider", Divider.Style.values().first(), null, null)

    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        // Only searchProducts returns a page; every other method answers null after being
        // recorded.
        if (name == "searchProducts") {
            // A page that says whether the list ends there.
            ApiResponse(ScreenData(listOf(product("milk-1"), product("milk-2")), null, null, null, null, Information(lastPage, null), null), Metadata(null))
        } else null
    }

    /**
     * Builds the view model for the given route arguments. With null the saved state stays empty,
     * so the view model finds no ProductListArgs.
     */
    private fun viewModel(routeArgs: ProductListNavArgs?): ProductListViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        val actions = WidgetScreenViewModelActionDelegate(
            scope, navigator, tracker,
            AvailabilityUIActionsResolver(scope, availability, Dispatchers.Unconfined),
            StoreUIActionsResolver(scope, tracker, navigator, availability, Dispatchers.Unconfined),
            ShowcaseUIActionsResolver(scope, CartNetworkRepository(api), tracker, status),
            MenuEventHandler(
                scope, tracker, navigator, proxy(ConsentManager::class.java),
                AccountSession(AccountManager.get(context), "it.rallenex", null),
                ZendeskService(LorlaVexFactory(context), LorlaVexSettingsImpl("app", "integration", "http://127.0.0.1:1/")),
            ),
            CardUIActionsResolver(scope, api, UiEvents),
        )
        // Route arguments are stored as their nav type's JSON under ProductListArgs, the key the
        // view model reads.
        val handle = routeArgs
            ?.let { SavedStateHandle(mapOf("ProductListArgs" to ProductListNavArgs.navType.adapter.toJson(it))) }
            ?: SavedStateHandle()
        // Idling the main looper right after construction lets the first page load before the test
        // inspects anything.
        return ProductListViewModel(
            CoroutineScopeHolder(), CacheStore(api), dataSource, SettingsHolder(navigator), actions, handle,
            Dispatchers.Unconfined,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * A milk search in location-1 and store-1 with empty search arguments.
     */
    private val search = ProductListNavArgs(NavigationArgs(), ProductListSearchArgs("milk", emptyMap()), "location-1", "store-1", null)

    @Test
    fun searchResultsOfTheRoutesStoreAreShownAfterTheSkeleton() {
        val list = viewModel(search)

        // locationId, storeId, query, args, take, skip, filters (SmApiService.searchProducts)
        assertEquals(listOf("location-1", "store-1", "milk", emptyMap<String, Any>(), 20, 0, emptyMap<String, Set<String>>()),
            requests.single { it.first == "searchProducts" }.second)
        assertEquals(listOf("milk-1", "milk-2"), list.getItems().value.orEmpty().map { it.widgetId })
        // After the first page the loading state is still SKELETON; only a page asked by scrolling
        // switches it.
        assertEquals(ProductListPlaceholder.SKELETON, list.loadingStateView.value)
    }

    @Test
    fun scrollingNearTheEndAsksThePageAfterTheShownItems() {
        val list = viewModel(search)

        // As the list's scroll listener does (ProductListFragment: count, last visible).
        list.viewModelScope.launch { ListScrolledContinuation(list, 2, 1) }
        // Idling runs the launched scroll handling and the next-page request it triggers.
        shadowOf(Looper.getMainLooper()).idle()

        // Arguments 4 and 5 are take and skip.
        val pages = requests.filter { it.first == "searchProducts" }.map { it.second[4] to it.second[5] }
        // The second request skips 20, one full page size, although the first page returned only
        // two items.
        assertEquals(listOf(20 to 0, 20 to 20), pages)
        // The next page is announced by the pagination row, not the full skeleton.
        assertEquals(ProductListPlaceholder.LOADING_WIDGET, list.loadingStateView.value)
    }

    @Test
    fun aListThatEndsOnItsFirstPageAsksNoNextPage() {
        // Set before building, so even the first page reports the end of the list.
        lastPage = true
        val list = viewModel(search)

        list.viewModelScope.launch { ListScrolledContinuation(list, 2, 1) }
        shadowOf(Looper.getMainLooper()).idle()

        // Still a single request: the scroll near the end asks for nothing once the first page
        // said the list ends.
        assertEquals(1, requests.count { it.first == "searchProducts" })
        assertEquals(listOf("milk-1", "milk-2"), list.getItems().value.orEmpty().map { it.widgetId })
    }

    @Test
    fun appliedFiltersReloadTheListFromItsFirstPage() {
        val list = viewModel(search)
        // A second page is loaded first, so the test can see the filter reload restart from skip
        // 0.
        list.viewModelScope.launch { ListScrolledContinuation(list, 2, 1) }
        shadowOf(Looper.getMainLooper()).idle()

        // As the filters sheet hands them over (several values of one filter may be ticked).
        assertTrue(list.applyFilters(mapOf("brand" to setOf("granarolo", "parmalat"))))
        // Idling lets the reload triggered by the new filters run.
        shadowOf(Looper.getMainLooper()).idle()
        // The same choice again asks nothing.
        assertTrue(!list.applyFilters(mapOf("brand" to setOf("granarolo", "parmalat"))))

        // Arguments 5 and 6 are skip and filters. The expected list is the first page, the
        // scrolled page, then the filtered first page; the repeated choice adds no fourth request.
        val asked = requests.filter { it.first == "searchProducts" }.map { it.second[5] to it.second[6] }
        assertEquals(listOf(0 to emptyMap<String, Set<String>>(), 20 to emptyMap(), 0 to mapOf("brand" to setOf("granarolo", "parmalat"))), asked)
    }

    @Test
    fun withoutRouteArgumentsNothingIsAskedAndTheListFails() {
        val list = viewModel(null)

        assertTrue(requests.none { it.first == "searchProducts" })
        // The failure shows as an error event on the view model's repository instead of a request.
        assertNotNull(list.repository.errorEvent.value)
    }
}
