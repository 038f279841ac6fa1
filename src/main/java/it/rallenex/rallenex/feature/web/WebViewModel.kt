/*
 * Drives a web view screen. It reads a session (ixvoVia), a URL to load and an initial web view
 * URL from the navigation arguments, and keeps the stored location and store ids current. Init
 * calls loadWeb, after refreshing the init data first if the base web URL is empty. loadWeb
 * publishes cookies and the URL as LiveData events for the view. Afterwards the view asks
 * onShouldOverrideUrlLoading whether to intercept each link, which is then routed through
 * NavigationHandler. The view also asks isSessionInvalid whether leaving the subscription flow
 * needs an exit confirmation.
 */
package it.rallenex.rallenex.feature.web

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cookies.WebCookies
import deeplink.navigateToDeepLink
import environment.EnvironmentHandler
import initdata.InitDataViewModel
import it.rallenex.rallenex.data.model.web.IxvoVia
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.logging.Logger
import navargs.webArgs
import navigation.Destination
import navigation.GoBack
import navigation.IntentAction
import app.navigation2.NavigationHandler
import storage.StorageViewModel
import app.resource.Event
import java.net.URI

class WebViewModel(
    private val storageViewModel: StorageViewModel,
    private val initDataViewModel: InitDataViewModel,
    private val navigationHandler: NavigationHandler,
    private val baseUrl: String,
    private val environmentHandler: EnvironmentHandler,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        /**
         * These are URL fragments that count as still being inside the subscription flow;
         * isSessionInvalid checks each URL against them with contains.
         */
        val subscriptionPaths = setOf(
            "#/profile/subscription/create",
            "#/profile/subscription/survey",
        )

        val locationStoreRegex = Regex(".*/locations/(\\d+)/stores/(\\d+).*")
    }

    /**
     * These stay null until the storage flows first emit, and onShouldOverrideUrlLoading reads
     * them to fill the thank-you query.
     */
    var locationId: String? = null
    var storeId: String? = null

    private val ixvoVia = webArgs(savedStateHandle)?.ixvoVia

    private val webOnResume = webArgs(savedStateHandle)?.url

    val webViewUrl = MutableLiveData(webArgs(savedStateHandle)?.webViewUrl ?: "")

    private val _loadUrlEvent = MutableLiveData<Event<String>>()
    val loadUrlEvent: LiveData<Event<String>> = _loadUrlEvent

    private val _isLoadingWeb = MutableLiveData<Boolean>()
    val isLoadingWeb: LiveData<Boolean> = _isLoadingWeb

    /**
     * Despite its name, loadWeb sets this before the URL event, carrying cookies built from the
     * session.
     */
    private val _isFinishedLoading = MutableLiveData<Event<WebCookies>>()
    val isFinishedLoading: LiveData<Event<WebCookies>> = _isFinishedLoading

    private val _isExitConfirmationBlocked = MutableLiveData<Event<Boolean>>()
    val isExitConfirmationBlocked: LiveData<Event<Boolean>> = _isExitConfirmationBlocked

    /**
     * The id collectors start before loadWeb runs, on the injected dispatcher.
     */
    init {
        viewModelScope.launch(dispatcher) { storageViewModel.locationId.collect { locationId = it } }

        viewModelScope.launch(dispatcher) {
            storageViewModel.storeId.collect {
                storeId = it
            }
        }

        // loadWeb parses the host from baseWebUrl, so when that URL is empty the load waits for
        // refresh inside a coroutine; the URL is not checked again after the refresh.
        if (initDataViewModel.baseWebUrl.isEmpty()) {
            Logger.error("InitDataViewModel base web url is empty.")
            viewModelScope.launch {
                initDataViewModel.refresh()
                loadWeb(ixvoVia, webOnResume)
            }
        } else {
            loadWeb(ixvoVia, webOnResume)
        }
    }

    fun loadWeb(ixvoVia: IxvoVia?, url: String?) {
        // Cookies are built only for a non-null, non-empty session.
        if (!(ixvoVia == null || ixvoVia.isEmpty)) {
            // Outside production the environment supplies a cookie domain; in production it stays
            // null.
            val cookieDomain = if (environmentHandler.currentEnvironment().isProduction.not()) {
                environmentHandler.currentEnvironment().webSiteCookieValue
            } else {
                null
            }
            // java.net.URI throws on a malformed string and gives a null host when the URL has
            // none.
            val host = URI(initDataViewModel.baseWebUrl).host
            val data = ixvoVia.locationId
            val data1 = ixvoVia.storeId
            val data2 = ixvoVia.userSession
            val data3 = ixvoVia.token
            val webCookies = WebCookies(host, data, data1, data2, cookieDomain, data3)
            _isFinishedLoading.value = Event(webCookies)
        }

        // The loading flag is raised on every call, even when url is null; nothing in this class
        // lowers it.
        _isLoadingWeb.value = true
        if (url != null) {
            _loadUrlEvent.value = Event(url)
        }
        Logger.debug("loadUrl %s", url)
    }

    /**
     * Returns false without a session or URL. It also returns false on the subscription page
     * itself and true on its thank-you page. With notify set, any URL outside subscriptionPaths
     * emits the exit event and returns true. So "…#/home" with notify gives true, and
     * "…#/profile/subscription/create?x=1" gives false.
     */
    fun isSessionInvalid(url: String?, notify: Boolean): Boolean {
        if (this.ixvoVia == null || url.isNullOrEmpty()) {
            return false
        }

        if (url.substringBefore('?').endsWith("#/profile/subscription")) {
            return false
        }
        if (url.substringBefore('?').endsWith("#/profile/subscription/create/thank-you")) {
            return true
        }

        // Leaving the subscription flow: none of the subscription paths is part of the url
        if (notify && subscriptionPaths.none { url.contains(it) }) {
            _isExitConfirmationBlocked.value = Event(true)
            return true
        }

        return false
    }

    /**
     * The first matching branch wins, and true means this method already navigated. The thank-you
     * and survey-thanks branches run even without a session; every branch after the session check
     * needs one. For example, "/privacy" with no session returns false.
     */
    fun onShouldOverrideUrlLoading(url: String): Boolean {
        var isProcessed = false

        when {

            locationId != null && url.contains("/profile/subscription/create/thank-you") -> {
                // Adds the current location and store to the query when they are missing
                val extraArgs = url.substringAfter("?", "").split("&", ";").mapNotNull {
                    val parts = it.split("=", limit = 2)
                    if (parts.size == 2) parts[0] to parts[1] else null
                }.toMap().toMutableMap()
                // These local copies let Kotlin smart-cast, since the mutable properties cannot be
                // smart-cast.
                val currentLocationId = locationId
                if (currentLocationId != null && !extraArgs.containsKey("location_id")) {
                    extraArgs["location_id"] = currentLocationId
                }
                val currentStoreId = storeId
                if (currentStoreId != null && !extraArgs.containsKey("store_id")) {
                    extraArgs["store_id"] = currentStoreId
                }
                // Pairs split on '&' or ';' are rejoined with '&'. "…/thank-you?plan=x" with locationId
                // "5" and no store becomes "…/thank-you?plan=x&location_id=5".
                val newUrl = url.substringBefore("?") + "?" + extraArgs.entries.joinToString("&") {
                    "${it.key}=${it.value}"
                }
                navigationHandler.navigateWithArgs(newUrl)
                isProcessed = true
            }

            url.contains("/survey-thanks") -> {
                navigationHandler.navigate(GoBack(""))
                isProcessed = true
            }

            // Without a session, every remaining URL is left for the web view to load itself.
            ixvoVia == null || ixvoVia.isEmpty -> {
                isProcessed = false
            }

            url.startsWith("mailto:") -> {
                navigationHandler.navigate(
                    IntentAction.SendTo(
                        Intent("android.intent.action.SENDTO", Uri.parse(url)), "",
                    ),
                )
                isProcessed = true
            }

            url.startsWith("tel:") -> {
                navigationHandler.navigate(
                    IntentAction.Dial(
                        Intent("android.intent.action.DIAL", Uri.parse(url)), "",
                    ),
                )
                isProcessed = true
            }

            // Branch order matters: a URL containing both "/privacy" and "/cookie" takes the
            // privacy branch.
            url.contains("/termini-di-servizio") || url.contains("/terms") -> {
                navigationHandler.navigate(
                    Destination.Web(IxvoVia.empty, "", url, "/termini-di-servizio"),
                )
                isProcessed = true
            }

            url.contains("/privacy") -> {
                navigationHandler.navigate(
                    Destination.Web(IxvoVia.empty, "", url, "/privacy"),
                )
                isProcessed = true
            }

            url.contains("/cookie") -> {
                navigationHandler.navigate(
                    Destination.Web(IxvoVia.empty, "", url, "/cookie"),
                )
                isProcessed = true
            }

            url.contains("/recommend") -> {
                navigationHandler.navigateWithArgs(url)
                isProcessed = true
            }

            (url.contains("/locations") || locationStoreRegex.matches(url)) && url.contains("/recover").not() -> {
                val matchResult = locationStoreRegex.find(url)
                val matchedLocationId = matchResult?.groupValues?.getOrNull(1) ?: "current"
                val matchedStoreId = matchResult?.groupValues?.getOrNull(2) ?: "current"

                val deepLink = "$baseUrl://app/locations/$matchedLocationId/stores/$matchedStoreId"
                navigationHandler.navigateWithArgs(deepLink)
                isProcessed = true
            }

            url.contains("/profile/subscription?success") -> {
                // This adds updated = true to the navigation arguments for the success URL.
                navigationHandler.navigateWithArgs(url, mapOf("updated" to true))
                isProcessed = true
            }
        }
        // Every URL is logged, whether or not a branch handled it.
        Logger.debug("shouldOverrideUrlLoading %s", url)

        return isProcessed
    }
}
