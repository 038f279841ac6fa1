/*
 * Backs a web screen. It reads an IxvoVia, a start URL and a title from the SavedStateHandle
 * arguments, makes sure InitDataViewModel has a base web URL, and then emits one-shot Event values
 * through LiveData so the view can apply the session data and load the page. Two coroutines on the
 * IO dispatcher copy the current location id and store id into fields. shouldOverrideUrl later
 * adds those ids to the deep links it logs through the navigator. shouldOverrideUrl turns
 * intercepted links into app routes, and shouldCloseWebView decides from the URL path whether the
 * screen should close.
 */
package web.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screendata.logWithDefaults
import environment.EnvironmentHandler
import environment.StaticEnvironment
import app.initdata.InitDataViewModel
import it.rallenex.rallenex.data.model.web.IxvoVia
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.navigation2.IntentNavigation
import app.navigation2.StringRoute
import app.resource.Event
import app.resource.Success
import app.storage.StorageViewModel
import app.navigation2.AppUtils
import ixvovia.SetIxvoVia
import java.net.URI

class WebViewModel(
    private val storageViewModel : StorageViewModel,
    private val initDataViewModel: InitDataViewModel,
    private val navigationHandler: AppNavigator,
    private val scheme: String?,
    private val environmentHandler: EnvironmentHandler,
    ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Both ids stay null until their flow first emits a Success. They are written from
     * IO-dispatcher collectors and read in shouldOverrideUrl.
     */
    private var locationId: String? = null
    private var storeId: String? = null

    /**
     * When this is null or empty, loadUrl skips the SetIxvoVia event and shouldOverrideUrl skips
     * its mailto, tel, legal, location and subscription branches. When it is null,
     * shouldCloseWebView always returns false.
     */
    private val ixvoVia : IxvoVia? = ArgsReader.readWebArgs(savedStateHandle)?.ixvoVia
    private val initialUrl: String? = ArgsReader.readWebArgs(savedStateHandle)?.url

    /**
     * Starts as the title argument, or as an empty string when there are no web args.
     */
    private val titleLiveData: MutableLiveData<String> = MutableLiveData<String>(ArgsReader.readWebArgs(savedStateHandle)?.title ?: "")

    private val urlEventLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()
    val urlEvent: LiveData<Event<String>> = urlEventLiveData

    private val loadingLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = loadingLiveData

    private val webUrlLiveData = MutableLiveData<Event<SetIxvoVia>>()
    val webUrl = webUrlLiveData

    private val termsMatchedLiveData = MutableLiveData<Event<Boolean>>()
    val termsMatched = termsMatchedLiveData

    init {
            viewModelScope.launch(ioDispatcher) {
                storageViewModel.currentLocationState.collectLatest { locationState ->
                    if (locationState is Success) {
                        locationId = locationState.data
                    }
                }
            }
        viewModelScope.launch(ioDispatcher) {
            storageViewModel.storageFlow("current_store_id").collectLatest { storeStorage ->
                if (storeStorage is Success) {
                    storeId = storeStorage.data
                }
            }
        }

        // loadUrl reads the host from baseWebUrl, so the base URL must be filled in before the
        // first loadUrl call. If loading the stored country does not give a Success, no URL is
        // loaded.
        if (initDataViewModel.baseWebUrl.isEmpty()) {
            Timber.w("InitDataViewModel base web url is empty.")
            // This launch uses the scope's default dispatcher and moves only the storage read to
            // the IO dispatcher. As a result, the LiveData value setters inside loadUrl run back
            // on that default dispatcher.
            viewModelScope.launch {
                val storageResult = withContext(ioDispatcher) {
                    storageViewModel.loadStorage("country")
                }
                if (storageResult is Success) {
                    val countryCode = storageResult.data
                    Timber.w("InitDataViewModel base web url is empty country $countryCode.")
                    // Any country code not listed here, including a null one, falls back to the
                    // last host.
                    initDataViewModel.baseWebUrl = when (countryCode) {
                        "CZE" -> "https://cz.everli.com"
                        "FRA" -> "https://fr.everli.com"
                        "POL" -> "https://pl.everli.com"
                        else -> "https://it.everli.com"
                    }
                    loadUrl(ixvoVia, initialUrl)
                }
            }
        } else {
            loadUrl(ixvoVia, initialUrl)
        }
    }

    fun shouldCloseWebView(closeScreenUrl: String?, isRetry: Boolean): Boolean {
        if (ixvoVia != null && !closeScreenUrl.isNullOrEmpty()) {
            // The query is cut off before the suffix checks, so "...#/profile/subscription?x=1"
            // becomes "...#/profile/subscription" and returns false.
            val url = if (closeScreenUrl.contains('?')) closeScreenUrl.substring(0, closeScreenUrl.indexOf('?')) else closeScreenUrl
            if (url.endsWith("#/profile/subscription")) return false else if (url.endsWith("#/profile/subscription/create/thank-you")) return true
            else if (isRetry && PROFILE_PATHS.none { closeScreenUrl.contains(it) }) {
                termsMatchedLiveData.value = Event<Boolean>(true)
                return true
            }
        }
        return false
    }

    /**
     * The SetIxvoVia event is set before the URL event. loading is set to true even when webUrl is
     * null.
     */
    fun loadUrl(newIxvoVia: IxvoVia?, webUrl: String?) {

        if(newIxvoVia != null && !newIxvoVia.isEmpty()) {
            val environment = environmentHandler.getEnvironment()
            // awsPath is null only for the PRODUCTION static environment. Every other environment
            // passes its smPath.
            val awsPath = if (environment is StaticEnvironment && environment == StaticEnvironment.PRODUCTION) null
            else environment.smPath
            val host = URI(initDataViewModel.baseWebUrl).host

            val setIxvoVia = SetIxvoVia(host, newIxvoVia.locationId, newIxvoVia.storeId,
                newIxvoVia.userSession, awsPath, newIxvoVia.token)
            webUrlLiveData.value = Event(setIxvoVia)
        }
        loadingLiveData.value = true
        if (webUrl != null) {
            urlEventLiveData.value = Event(webUrl)
        }
        Timber.d("loadUrl %s", webUrl)
    }

    fun shouldOverrideUrl(url: String): Boolean {
        var handled = false
        val currentLocationId = locationId
        // This branch needs a known location id. Without one, a thank-you URL falls through to the
        // later branches.
        if (currentLocationId != null && url.contains("/profile/subscription/create/thank-you")) {
            // Query parameters of the thank-you page are separated by '&' or ';'
            val properties: MutableMap<String, String> =
                url.substringAfter("?", "")
                    .split("&", ";")
                    .map { it.split("=", limit = 2) }
                    .filter { it.size == 2 }
                    .associate { it[0] to it[1] }
                    .toMutableMap()

            // Example: ".../thank-you?a=1;b=2" with location "7" and store "9" becomes
            // ".../thank-you?a=1&b=2&location_id=7&store_id=9". Pairs without '=' are dropped. For
            // duplicate keys, the last value wins. Ids already present in the URL are kept.
            val latestLocationId = locationId
            if (latestLocationId != null && !properties.containsKey("location_id")) {
                properties["location_id"] = latestLocationId
            }

            val currentStoreId = storeId
            if (currentStoreId != null && !properties.containsKey("store_id")) {
                properties["store_id"] = currentStoreId
            }

            navigationHandler.logWithDefaults(
                "${url.substringBefore("?")}?${properties.entries.joinToString("&") { "${it.key}=${it.value}" }}"
            )
            handled = true
        } else if (url.contains("/survey-thanks")) {
            navigationHandler.navigateToRoute(StringRoute(""))
            handled = true
        } else {
            val strategy = ixvoVia
            if (strategy != null && !strategy.isEmpty()) {
                // The when takes the first branch that matches. For example, a locations URL that
                // also contains "/terms" opens the terms route. A URL that matches no branch
                // returns false.
                when {
                    url.startsWith("mailto:") -> {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        navigationHandler.navigateToRoute(
                            IntentNavigation.ChooserIntentNavigation(
                                "", emailIntent
                            )
                        )
                        handled = true
                    }

                    url.startsWith("tel:") -> {
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        navigationHandler.navigateToRoute(
                            IntentNavigation.ActionIntentNavigation(
                                "", callIntent
                            )
                        )
                        handled = true
                    }

                    // Both "/termini-di-servizio" and "/terms" pass "/termini-di-servizio" as the
                    // route's last argument.
                    url.contains("/termini-di-servizio") || url.contains("/terms") -> {
                        navigationHandler.navigateToRoute(
                            AppRoute.ProfileWebViewRoute(
                                IxvoVia.empty,
                                "",
                                url,
                                "/termini-di-servizio"
                            )
                        )
                        handled = true
                    }

                    url.contains("/privacy") -> {
                        navigationHandler.navigateToRoute(
                            AppRoute.ProfileWebViewRoute(
                                IxvoVia.empty,
                                "",
                                url,
                                "/privacy"
                            )
                        )
                        handled = true
                    }

                    url.contains("/cookie") -> {
                        navigationHandler.navigateToRoute(
                            AppRoute.ProfileWebViewRoute(
                                IxvoVia.empty,
                                "",
                                url,
                                "/cookie"
                            )
                        )
                        handled = true
                    }

                    url.contains("/recommend") -> {
                        navigationHandler.logWithDefaults(url)
                        handled = true
                    }

                    (url.contains("/locations") || url.contains(LOCATION_STORE_REGEX)) && !url.contains(
                        "/recover"
                    ) -> {
                        // A URL that contains "/locations" but does not match the regex has no
                        // groups, so both ids become "current". This local locationId and storeId
                        // hide the fields of the same name.
                        val matchResult: MatchResult? = LOCATION_STORE_REGEX.find(url)
                        val locationId: String? = matchResult?.groupValues?.getOrNull(1) ?: "current"
                        val storeId: String? = matchResult?.groupValues?.getOrNull(2) ?: "current"
                        // Example: ".../locations/12/stores/34" logs
                        // "<scheme>://app/locations/12/stores/34".
                        navigationHandler.logWithDefaults(
                            "$scheme://app/locations/$locationId/stores/$storeId"
                        )
                        handled = true
                    }

                    url.contains("/profile/subscription?success") -> {
                        navigationHandler.logWithDefaults(
                            url,
                            mapOf("updated" to true)
                        )
                        handled = true
                    }
                }
            }
        }
        // The return value tells the caller whether this method handled the URL.
        Timber.d("shouldOverrideUrlLoading %s", url)
        return handled
    }

    companion object {
        /**
         * These paths are matched as substrings, including the "#" fragment marker.
         */
        private val PROFILE_PATHS = setOf("#/profile/subscription/create", "#/profile/subscription/survey")
        /**
         * Group 1 is the location id and group 2 is the store id, both digits only. The leading
         * greedy ".*" makes the regex match the last "/locations/" segment in the URL.
         */
        private val LOCATION_STORE_REGEX = Regex(".*/locations/(\\d+)/stores/(\\d+).*")
    }
}
