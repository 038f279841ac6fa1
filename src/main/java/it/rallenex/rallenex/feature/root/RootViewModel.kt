package it.rallenex.rallenex.feature.root

import account.AccountSession
import app.architecture.EventSource
import app.architecture.WidgetActionDelegate
import app.logging.AnalyticsStore
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.network.SmApiAdapter
import app.resource.UserAction
import cart.CartUpdateHandler
import app.checkout3.SelmeNixViewModel
import app.bridge3.CoroutineScopeHolder
import app.bridge3.RecaptchaVerifier
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.consent.ConsentManager
import environment.EnvironmentHandler
import it.rallenex.rallenex.data.source.network.ApiServiceProvider
import app.resource.Event
import extensions.orFalse
import app.initdata.InitDataViewModel
import it.rallenex.rallenex.data.model.init.Init
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import app.checkout.state.GooglePayResult
import it.rallenex.rallenex.data.model.alert.InfoAlert
import app.conversation2.ConversationRepository
import app.navigation.PushNotificationViewModel
import app.navigation.StateViewModel
import app.navigation2.AppNavigator
import app.navigation2.ResetNavigation
import app.network2.NetworkChecker
import app.actions.PushNotificationHandler
import kotlinx.coroutines.channels.Channel
import softupdate.ShowSoftUpdatePrompt
import app.storage.StorageViewModel
import analytics.EventTracker
import app.root.RootRouter

/**
 * Screen-state and widget-action calls are delegated to navigationScope and actionHandler, so they
 * never pass through this class's own code.
 */
class RootViewModel(
    delegateScope: CoroutineScopeHolder,
    internal val navigationHandler: AppNavigator,
    internal val initDataViewModel: InitDataViewModel,
    internal val rootViewModel: PushNotificationViewModel,
    private val googlePayCheckoutViewModel: SelmeNixViewModel,
    private val accountSession: AccountSession,
    internal val trackingService: EventTracker,
    internal val consentService: ConsentManager,
    private val unauthorizedViewModel: StateViewModel,
    private val pushNotificationHandler: PushNotificationHandler,
    private val environmentHandler: EnvironmentHandler,
    cartUpdate: CartUpdateHandler,
    private val navigationScope: ScreenViewModelDelegate,
    private val actionHandler: WidgetActionDelegate,
    internal val firebase: AnalyticsStore,
    internal val recaptchaHandler: RecaptchaVerifier,
    private val network: NetworkChecker,
    internal val smApi: SmApiAdapter,
    private val storageViewModel: StorageViewModel,
    environmentName: String,
    private val buildDownloader: String,
    private val downloader: RootRouter,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher
) : ViewModel(*arrayOf<AutoCloseable>(delegateScope)), RecaptchaStateSource by navigationScope, EventSource by actionHandler {

    /**
     * Job of the navigation-event collector. It is set once that collector starts and cleared when
     * a Cancel event arrives.
     */
    private var pendingNavigation: Job? = null
    private val softDeprecationUpdateMessage = MutableLiveData<Event<ShowSoftUpdatePrompt>>()

    fun getUpdateMessage(): LiveData<Event<ShowSoftUpdatePrompt>> = softDeprecationUpdateMessage
    internal val loadingScreenData = MutableLiveData<Event<Boolean>>()

    fun isLoading(): LiveData<Event<Boolean>> = loadingScreenData
    private val activityNavigationToken = MutableLiveData<Event<Pair<Boolean, ConversationRepository?>>>()

    fun getActivityNavigationToken(): LiveData<Event<Pair<Boolean, ConversationRepository?>>> = activityNavigationToken


    /** The push view model also holds the remote config source; viewCreatedCoroutine fetches its values. */
    internal val remoteConfig: PushNotificationViewModel get() = rootViewModel

    private val state = MutableLiveData<Any>()
    private val _navigationEvent = MutableLiveData<Event<Boolean>>()

    val environment = environmentHandler.getEnvironmentLiveData().map { it.smPath }
    /**
     * A null cart count is exposed as 0, so observers never receive null.
     */
    val cartState = cartUpdate.getCartItems().map { it ?: 0 }

    private val _idTokenVM = mutableStateOf<Any?>(null)
    val version = "8.0.0"


    enum class LoginMode { DEFAULT, LOGIN }

    private val _sessionExpired = mutableStateOf(false)
    private val confirmChannel = Channel<SnackbarVisuals>(Channel.BUFFERED)

    private val tokensChannel = Channel<SnackbarVisuals>(Channel.BUFFERED)

    private val _showNotification = mutableStateOf(false)

    init {
        viewModelScope.launch(ioDispatcher) {
            // filterNotNull drops null events and distinctUntilChanged drops consecutive equal
            // ones. launchIn attaches the collector to viewModelScope rather than to this io
            // coroutine, so it keeps running after this block finishes.
            pendingNavigation = navigationHandler.navigationEvents.filterNotNull()
                .distinctUntilChanged()
                .onEach { event ->
                    if (event is UserAction.Cancel) {
                        // This cancels the very collector that received the event, so no
                        // navigation events are observed after a Cancel.
                        pendingNavigation?.cancel()
                        pendingNavigation = null
                    }
                }
                .launchIn(viewModelScope)

            initDataViewModel.let { viewModel ->
                launch(mainDispatcher) {
                    // collectLatest cancels an unfinished handleAppEvent as soon as a newer event
                    // arrives. The three collectors below run concurrently on mainDispatcher.
                    viewModel.trackingEvents.map { it.data }.collectLatest { event ->
                        event?.let(trackingService::logTracking)
                    }
                }

                launch(mainDispatcher) {
                    // Responses with null content are skipped. If several responses arrive
                    // quickly, only the newest one reaches handleInit.
                    viewModel.InitResponse.map { it.data }.filterNotNull()
                        .collectLatest { handleInit(it) }
                }

                launch(mainDispatcher) {
                    // A 401 ends the session: the account is removed and the app starts again
                    // from init, so the page init opens replaces the refused one.
                    unauthorizedViewModel.stateFlow.collect { event ->
                        event.handleContent({
                            accountSession.removeAccount()
                            navigationHandler.navigateToRoute(ResetNavigation())
                        })
                    }
                }

                launch(mainDispatcher) {
                    // Every notification event, whatever its content, only sets the flag to true.
                    // Nothing here resets it to false.
                    pushNotificationHandler.notificationEvents.collectLatest { event ->
                        _showNotification.value = true
                    }
                }
            }
        }
    }

    private fun handleInit(init: Init) {
        val appData = init.appData
        if (appData.showSoftDeprecation.orFalse()) {
            val stringData = appData.appStrings.updateRequiredStrings
            // LiveData.setValue must be called on the main thread, which is why handleInit is only
            // reached from the collector launched on mainDispatcher.
            softDeprecationUpdateMessage.setValue(
                Event(ShowSoftUpdatePrompt(
                    description = stringData.description,
                    updateButton = stringData.updateButton,
                    updateLink = stringData.updateLink)))
        }
    }

    // region State read by the root activity and its composables

    /**
     * Info alerts to show over the current screen, each delivered once.
     */
    val infoAlerts = MutableLiveData<Event<InfoAlert>>()

    /**
     * The soft update prompt taken from the init data.
     */
    val softUpdatePrompt: LiveData<Event<ShowSoftUpdatePrompt>>
        get() = softDeprecationUpdateMessage

    /**
     * Links to open as a modal over the current screen, each delivered once.
     */
    val modalLinks = MutableLiveData<Event<String>>()

    /**
     * Whether the loading overlay covers the nav host; the activity shows it only over content
     * routes.
     */
    val loadingOverlayVisible = mutableStateOf(false)

    /**
     * While busy, the tab row ignores clicks.
     */
    val busy = mutableStateOf(false)

    /**
     * Google Pay results: the activity posts them, the checkout screens read them.
     */
    val googlePayResults: MutableLiveData<Event<GooglePayResult>>
        get() = googlePayCheckoutViewModel.fidelityResult

    val snackbarHostState = SnackbarHostState()

    /**
     * The snackbar being shown; dismissing it cancels this job.
     */
    var snackbarJob: Job? = null

    fun showSnackbar(visuals: SnackbarVisuals) {
        snackbarJob = viewModelScope.launch(mainDispatcher) { snackbarHostState.showSnackbar(visuals) }
    }

    /**
     * A snackbar's action: handed to the widget action delegate like a widget's action (a link
     * opens through the navigator).
     */
    fun handleAction(uiAction: app.architecture.UiAction) = register(uiAction)

    fun showMessage(message: CharSequence) {
        snackbarJob = viewModelScope.launch(mainDispatcher) { snackbarHostState.showSnackbar(message.toString()) }
    }

    /**
     * Starts the app: fetches the init data and opens link, or the start screen. A recreated
     * activity skips the open tracking and the routing, which already happened.
     */
    fun initialize(mode: LoginMode?, link: String?, recreated: Boolean, touchExplorationEnabled: Boolean?) {
        viewModelScope.launch {
            viewCreatedCoroutine(mode ?: LoginMode.DEFAULT, link, recreated, touchExplorationEnabled)
        }
    }

    /**
     * Starts again from link, as after a reset.
     */
    fun restart(link: String?) {
        initialize(null, link, false, null)
    }

    /**
     * Downloads a receipt link (".../sm/file/v3/<id>?token=...") into Downloads as
     * receipt-<id>.pdf, sending the stored user session and the link's token. Other links, and
     * links on another host than the backend's, are ignored.
     */
    fun downloadFile(url: String) {
        if (!url.contains("sm/file/v3")) return
        viewModelScope.launch(mainDispatcher) {
            val userSession = withContext(ioDispatcher) { storageViewModel.loadStorage("user_session").data }
            val uri = android.net.Uri.parse(url)
            val apiHost = android.net.Uri.parse(ApiServiceProvider.host(environmentHandler)).host
            if (apiHost == null || !apiHost.equals(uri.host, ignoreCase = true)) return@launch
            val headers = mapOf(
                "User-Session" to userSession.orEmpty(),
                "Authorization" to "Bearer " + uri.getQueryParameter("token").orEmpty(),
                "X-S24-Client" to "android/$version",
                "User-Agent" to app.di.AppComponent.buildUserAgent().orEmpty(),
            )
            downloader.openDeepLink(url, "receipt-" + uri.lastPathSegment + ".pdf", headers)
        }
    }

    // endregion
}
