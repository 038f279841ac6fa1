/*
 * Builds the web screen's view model on real storage and init-data view models over a StorageDao
 * proxy. That proxy knows only the current location 12 and store 34. A navigator proxy records
 * what it is asked to open, and an environment proxy reports staging. Route arguments arrive as
 * WebArgs JSON in SavedStateHandle. The tests drive shouldOverrideUrl and shouldCloseWebView, then
 * check the recorded openings and the exposed settings, URL and loading values.
 */
package web.viewmodel

import analytics.UserTracker
import androidx.lifecycle.SavedStateHandle
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.storage.StorageViewModel
import app.storage3.StorageValue
import app.store.events.StorageRepository
import environment.EnvironmentHandler
import environment.StaticEnvironment
import it.rallenex.rallenex.data.model.web.IxvoVia
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs
import ixvovia.SetIxvoVia
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * The web page screen: a page of the web app opens with the app's settings (host, location,
 * store, session, environment path, token) before its URL, and the page's links that belong to
 * the app are opened by the app instead of the web view.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {

    /**
     * Its four values reappear in the expected SetIxvoVia of the first test, around the host and
     * the environment path.
     */
    private val webApp = IxvoVia("12", "34", "session", "token")

    /** The links and routes the screen asked the app to open, in order. */
    private val opened = mutableListOf<Any?>()

    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    private fun viewModel(url: String, ixvoVia: IxvoVia?): WebViewModel {
        // The stored location and store the app is on.
        val stored = mapOf("current_location_id" to "12", "current_store_id" to "34")
        // observeByName is answered with a one-value flow and every other DAO method with the
        // value itself; an unknown key yields null, e.g. current_location_id gives a StorageValue
        // holding 12.
        val dao = proxy(StorageDao::class.java) { name, args ->
            val key = args.firstOrNull() as String?
            val value = stored[key]?.let { StorageValue(key!!, it, OffsetDateTime.of(2026, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)) }
            if (name == "observeByName") flowOf(value) else value
        }
        val storage = StorageViewModel(StorageRepository(dao, Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined)
        val initData = InitDataViewModel(proxy(UserTracker::class.java), storage, Dispatchers.Unconfined, it.rallenex.rallenex.app.Application())
        // This base URL's host is the first field of the expected SetIxvoVia.
        initData.baseWebUrl = "https://it.everli.com"
        // Both navigation methods append their first argument, so opened holds URL strings and
        // AppRoute objects alike, in call order.
        val navigator = proxy(AppNavigator::class.java) { name, args ->
            if (name == "navigateWithArgs") opened += args[0]
            if (name == "navigateToRoute") opened += args[0]
            null
        }
        val environment = proxy(EnvironmentHandler::class.java) { name, _ ->
            if (name == "getEnvironment") StaticEnvironment.STAGING else null
        }
        // The title Plus, the page URL and the optional web app data are serialized with the
        // WebArgs navigation type's own adapter under the key webArgs.
        val route = SavedStateHandle(mapOf("webArgs" to WebArgs.navType.adapter.toJson(WebArgs("Plus", url, ixvoVia))))
        return WebViewModel(storage, initData, navigator, "rallenex", environment, Dispatchers.Unconfined, route)
    }

    @Test
    fun aWebAppPageOpensWithTheAppsSettingsThenItsUrl() {
        val page = viewModel("https://it.everli.com/#/profile/subscription/create", webApp)

        assertEquals(SetIxvoVia("it.everli.com", "12", "34", "session", "staging", "token"), page.webUrl.value?.data)
        assertEquals("https://it.everli.com/#/profile/subscription/create", page.urlEvent.value?.data)
        assertEquals(true, page.loading.value)
    }

    @Test
    fun theSubscriptionsThankYouPageOpensInTheAppWithTheStoredLocationAndStore() {
        val page = viewModel("https://it.everli.com/#/profile/subscription/create", webApp)

        // The thank-you URL is opened by the app, with location_id=12 and store_id=34 from storage
        // appended after its own query.
        assertTrue(page.shouldOverrideUrl("https://it.everli.com/#/profile/subscription/create/thank-you?plan=year"))

        assertEquals(
            listOf("https://it.everli.com/#/profile/subscription/create/thank-you?plan=year&location_id=12&store_id=34"),
            opened,
        )
    }

    @Test
    fun aLocationAlreadyInTheThankYouPagesQueryIsNotAddedAgain() {
        val page = viewModel("https://it.everli.com/#/profile/subscription/create", webApp)

        // The location_id=5 already in the query stays, and only store_id=34 is appended.
        assertTrue(page.shouldOverrideUrl("https://it.everli.com/#/profile/subscription/create/thank-you?plan=year&location_id=5"))

        assertEquals(
            listOf("https://it.everli.com/#/profile/subscription/create/thank-you?plan=year&location_id=5&store_id=34"),
            opened,
        )
    }

    @Test
    fun aWebAppsTermsLinkOpensInTheAppsWebViewAndAPlainPageKeepsItsLinks() {
        val terms = "https://it.everli.com/terms"

        // With web app data, the terms link opens a profile web view route for the path
        // /termini-di-servizio; routes are compared by their built strings.
        assertTrue(viewModel("https://it.everli.com/#/profile", webApp).shouldOverrideUrl(terms))
        assertEquals(
            AppRoute.ProfileWebViewRoute(IxvoVia.empty, "", terms, "/termini-di-servizio").buildRoute(),
            (opened.single() as AppRoute.ProfileWebViewRoute).buildRoute(),
        )

        // Without web app data the page keeps the link. opened is shared by both view models in
        // this test, so it must still hold exactly one entry.
        assertFalse(viewModel("https://it.everli.com/help", null).shouldOverrideUrl(terms))
        assertEquals(1, opened.size)
    }

    @Test
    fun theThankYouPageClosesTheScreenAndTheSubscriptionPageKeepsIt() {
        val page = viewModel("https://it.everli.com/#/profile/subscription/create", webApp)

        // The thank-you URL closes the screen, but the subscription page with a query does not,
        // even when the second argument is true.
        assertTrue(page.shouldCloseWebView("https://it.everli.com/#/profile/subscription/create/thank-you?plan=year", false))
        assertFalse(page.shouldCloseWebView("https://it.everli.com/#/profile/subscription?x=1", true))
    }
}
