/*
 * Activity-level view model that ties together the app-wide handlers (navigation, environment,
 * cart, network, tracking and others) for the root screen. Error, cart, network and environment
 * streams are passed straight through from the shared StateSource, while cart and environment
 * changes are also exposed as derived LiveData. One-off UI signals such as a forced update or a
 * dismissed error are posted as Event values on MutableLiveData fields. Environment switches are
 * persisted first and then trigger an app reload through the navigation handler.
 */
package it.rallenex.rallenex.feature.root

import P.Z1_2
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cartupdate.CartUpdater
import cf.h0_2
import app.consent.ConsentManager
import download.Downloader
import environment.EnvironmentHandler
import environment.EnvironmentKind
import app.resource.Event
import firebase.FirebaseHandler
import googlepay.GooglePayCheckoutViewModel
import initdata.InitDataViewModel
import it.rallenex.rallenex.data.model.init.Init
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import navigation.ReloadNavigation
import network.NetworkHandler
import preferences.LocalPreferences
import push.PushNotificationHandler
import recaptcha.RecaptchaHandler
import recaptcha.ScreenViewModel
import recaptcha.StateSource
import root.RootViewModel
import root.UnauthorizedViewModel
import storage.StorageViewModel
import sync.DataSyncHandler
import tracking.TrackingService
import update.UpdateRequiredDialog

class RooActivityViewModel(
    internal val navigationHandler: NavigationHandler,
    internal val initDataViewModel: InitDataViewModel,
    internal val rootViewModel: RootViewModel,
    private val googlePayCheckoutViewModel: GooglePayCheckoutViewModel,
    private val dataSyncHandler: DataSyncHandler,
    internal val trackingService: TrackingService,
    private val consentService: ConsentManager,
    internal val unauthorizedViewModel: UnauthorizedViewModel,
    private val pushNotificationHandler: PushNotificationHandler,
    internal val environmentHandler: EnvironmentHandler,
    cartUpdate: CartUpdater,
    private val stateSource: StateSource,
    private val firebase: FirebaseHandler,
    internal val recaptchaHandler: RecaptchaHandler,
    internal val network: NetworkHandler,
    private val localPreferences: LocalPreferences,
    internal val storageViewModel: StorageViewModel,
    private val appVersionParam: String,
    internal val downloader: Downloader,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), ScreenViewModel {

    /**
     * These four overrides return the StateSource's own objects, so every ScreenViewModel consumer
     * shares the same streams.
     */
    override fun getErrorFlow(): h0_2<*> = stateSource.errorFlow
    override fun getCartFlow(): h0_2<*> = stateSource.cartFlow
    override fun getNetworkFlow(): MutableLiveData<Boolean> = stateSource.networkFlow
    override fun getEnvironmentFlow(): MutableLiveData<EnvironmentKind> = stateSource.environmentFlow

    val appVersion = "6.27.0"
    private val _installed = mutableStateOf(false)

    private val _screenError = mutableStateOf<String?>(null)

    private val _requiredUpdate = MutableLiveData<Event<UpdateRequiredDialog>>()
    val requiredUpdate = _requiredUpdate

    private val _screenErrorDismissed = MutableLiveData<Event<Boolean>>()
    val screenErrorDismissed = _screenErrorDismissed

    private val _snackbar = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    val snackbar = _snackbar

    private val _environment = MutableLiveData<Event<Pair<EnvironmentKind, Boolean>>>()
    val environment = _environment

    /**
     * The identity map yields a separate LiveData that mirrors each value from
     * environmentChanges() while it is observed.
     */
    val environmentState = environmentHandler.environmentChanges().map { it }

    private val _networkStatus = MutableLiveData<Event<Boolean>>()
    val networkStatus = _networkStatus

    var updateJob: Job? = null

    /**
     * Like environmentState, an observed mirror of the cart updater's changes.
     */
    val cartState = cartUpdate.cartChanges().map { it }

    private val _isLoading = mutableStateOf(false)

    enum class EntryMode { DEFAULT, LOGIN }

    val permissionLauncher = Z1_2()

    val activityLauncher = Z1_2()

    init {
        viewModelScope.launch(dispatcher) {
        }
    }

    fun showUpdateRequired(init: Init) {
        val appData = init.appData
        // Only an explicit true shows the dialog; false or null posts nothing. setValue is used,
        // so this must run on the main thread.
        if (appData.forceUpdate == true) {
            val update = appData.strings.updateRequired
            _requiredUpdate.value = Event(
                UpdateRequiredDialog(
                    update.title,
                    update.message,
                    update.button
                )
            )
        }
    }

    fun screenErrorDismissed() {
        // The Event is posted only after dismissScreenError() returns, so observers react once the
        // shared error has been cleared.
        viewModelScope.launch {
            stateSource.dismissScreenError()
            _screenErrorDismissed.value = Event(true)
        }
    }

    fun setEnvironment(environment: EnvironmentKind) {
        // Runs on the injected dispatcher rather than the scope's default. Picking the environment
        // that is already active returns early with no save and no reload; a different one is
        // saved, then after 500 ms a ReloadNavigation is sent.
        viewModelScope.launch(dispatcher) {
            if (environmentHandler.currentEnvironment() == environment) return@launch
            environmentHandler.saveEnvironment(environment)
            // Give the new environment time to be stored before the app reloads
            delay(500L)
            navigationHandler.navigate(ReloadNavigation())
        }
    }
}
