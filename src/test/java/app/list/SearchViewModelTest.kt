/*
 * Builds a real SearchViewModel whose backend calls land in a reflection proxy of SmApiService,
 * then drives it on the main looper under Robolectric. The proxy records each requested term in
 * terms and answers one divider widget whose id tells which case answered. A removal call sets
 * removed, or throws while removalFails is set. Every collaborator runs on Dispatchers.Unconfined,
 * so coroutine work runs inline; only the page's looper-posted pauses remain, and waitForRequests
 * moves past them. The tests then compare the terms sent and the widget ids shown, and must set a
 * flag before the action it should affect.
 */
package app.list

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.cart.CartNetworkRepository
import app.checkout.ui.ClickHandler
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.remoteconfig.RemoteConfigSource
import app.screendata.ScreenDataViewModelDelegate
import app.screendata2.ScreenDataStore
import app.settings.LorlaVexSettingsImpl
import app.storage.StorageViewModel
import app.store.availability.FirstAvailabilityHelper
import app.store.events.StorageRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import search.SearchRepository

/**
 * The search page: it opens on the store's suggestions, and typing asks the store's search widgets
 * for the text (only the last of quick keystrokes) and shows them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    /** The search terms sent, in order. */
    private val terms = mutableListOf<String?>()

    /**
     * Only the id matters here: shownWidgets reads each item's widgetId, and the tests compare
     * those with the ids given. The style is simply the enum's first constant.
     */
    private fun divider(id: String) = Divider(id, "divider", Divider.Style.values().first(), null, null)

    /**
     * Implements any interface by routing every call to answer with the method's name and
     * arguments. Continuation arguments of suspend methods are dropped, so indexes match the
     * declared parameters. Null args (a method without parameters) become an empty list, and the
     * default answer gives null for every call.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /** Whether the recent searches were removed at the backend. */
    private var removed = false

    /** Whether the backend fails the removal of the recent searches. */
    private var removalFails = false

    /**
     * Only the two suggestion methods are answered; every other SmApiService call gets null.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        if (name == "removeSearchSuggestions") {
            // Throwing before the assignment below keeps removed false on a failed removal, which
            // the third test checks.
            if (removalFails) throw IllegalStateException("offline")
            removed = true
            ApiResponse(TrackingResponse(null, null), Metadata(null))
        } else if (name == "getSearchSuggestions") {
            // The term is read as the fourth argument. A null or empty term selects the
            // recent-searches page, whose widget then depends on whether a removal has succeeded.
            val term = args[3] as String?
            terms += term
            // The widgets of the page for the term: the recent searches for an empty term.
            val body = if (!term.isNullOrEmpty()) listOf(divider("result-$term"))
                else if (removed) listOf(divider("no-recent")) else listOf(divider("recent"))
            // Only the widget list is filled; every other ScreenData field is null.
            ApiResponse(ScreenData(body, null, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * Builds a new graph for each call, so each test gets its own view model. State shared with
     * the test (terms, removed, removalFails) lives in the test instance through api.
     */
    private fun viewModel(): SearchViewModel {
        // Robolectric's application, which AccountManager and LorlaVexFactory need below.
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
        // PromiseBackgroundHandler gets the same api proxy as SearchRepository, so page loads from
        // either path are recorded in terms.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // One availability helper, over the same api, serves both the availability and the store
        // resolvers.
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        // The resolvers share scope, navigator and tracker with the delegate. The view model gets
        // this delegate as its widget action handler.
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
        // The view model reads its store from the saved-state key storeArgs as JSON text, written
        // here by the navigation type's own adapter.
        val storeArgs = StoreArgs.navType.adapter.toJson(StoreArgs("location-1", "store-1"))
        return SearchViewModel(
            scope, SearchRepository(api), tracker, dataSource, status, actions, SettingsHolder(navigator),
            navigator, ScreenEventBus, initData, UiEvents, SavedStateHandle(mapOf("storeArgs" to storeArgs)),
        )
    }

    /** Runs the main looper past the page's 300 ms pauses before its requests. */
    private fun waitForRequests() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /**
     * Before the first load the items LiveData can hold null, which becomes an empty list rather
     * than failing.
     */
    private fun shownWidgets(search: SearchViewModel) = search.getItems().value.orEmpty().map { it.widgetId }

    @Test
    fun typingShowsTheStoresWidgetsForTheLastText() {
        val search = viewModel()
        // The opening load is itself delayed, so nothing is requested or shown until the looper
        // has moved on.
        waitForRequests()
        // The page opens on the store's suggestions (no term yet).
        assertEquals(listOf(""), terms)
        // No removal yet, so the empty term answers the "recent" widget.
        assertEquals(listOf("recent"), shownWidgets(search))

        // Quick keystrokes: only the last text is asked for, once the pause is over.
        search.searchTextChanged("mi")
        // Both calls fall inside one pause, so the first text is replaced before any request goes
        // out.
        search.searchTextChanged("milk")
        waitForRequests()

        // The empty term comes from the opening load; "mi" never reaches the backend, and "milk"
        // is sent once.
        assertEquals(listOf("", "milk"), terms)
        assertEquals(listOf("result-milk"), shownWidgets(search))
        // The state's query follows the latest text.
        assertEquals("milk", search.state.query)
    }

    @Test
    fun clearingTheRecentSearchesRemovesThemAndReloadsThePage() {
        val search = viewModel()
        // Lets the opening load finish first, so the later terms list starts from one empty term.
        waitForRequests()

        // The page's widgets report "clear recent searches"; the search page handles it as
        // SearchScreen wires it (onItemChanged).
        ClickHandler(search, 1)(ScreenUpdateListener.UpdateType.CLEAR_SEARCH_SUGGESTIONS)
        // Moves past the reload's pause after the removal.
        waitForRequests()

        assertEquals(true, removed)
        // The second empty term shows the page was loaded again without a term after the removal.
        assertEquals(listOf("", ""), terms)
        // With removed set, the reloaded empty-term page answers "no-recent".
        assertEquals(listOf("no-recent"), shownWidgets(search))
    }

    @Test
    fun aFailedClearingOfTheRecentSearchesStopsTheLoader() {
        val search = viewModel()
        waitForRequests()
        // Set only after the opening load; the failure affects just the removal started by the
        // next click.
        removalFails = true

        ClickHandler(search, 1)(ScreenUpdateListener.UpdateType.CLEAR_SEARCH_SUGGESTIONS)
        waitForRequests()

        // The proxy threw before setting removed.
        assertEquals(false, removed)
        // The loader must end even though the removal call threw.
        assertEquals(false, search.state.loading)
        // Without a successful removal the page still shows the first load's widget.
        assertEquals(listOf("recent"), shownWidgets(search))
    }
}
