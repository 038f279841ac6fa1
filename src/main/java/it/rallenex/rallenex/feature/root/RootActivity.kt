/*
 * Hosts the app's single Compose root screen and connects it to the root view model and the app
 * navigator. onCreate registers observers for alerts, soft updates, modals, login and navigator
 * destinations. It then starts the consent receiver and a module install, sets the content and
 * finally calls viewModel.initialize. Because the observers come first, they are in place before
 * initialize runs. The AlertView and AuthCallbacks methods mostly forward to the view model, to
 * the navigator, or to the one AlertDialog kept in dialog. onActivityResult turns Google Pay and
 * Google Sign-In results into view model events or messages.
 */
package it.rallenex.rallenex.feature.root

import android.accounts.AccountAuthenticatorResponse
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavDestination
import app.architecture.bindActions
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import app.di.CompatApi.registerReceiverCompat
import app.consent.ConsentBroadcastReceiver
import app.consent.ConsentCategory
import app.consent.ConsentManager
import dagger.hilt.android.AndroidEntryPoint
import app.root.RootRouter
import app.dynamictext.observeWith
import it.rallenex.rallenex.helper.extension.toUiError
import app.checkout.state.GooglePayCanceled
import app.checkout.state.GooglePayError
import app.checkout.state.GooglePaySuccess
import app.root.AuthCallbacks
import app.snackbar.SnackbarMessage
import app.ui.alert.AlertView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.alert.InfoAlert
import softupdate.ShowSoftUpdatePrompt
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import javax.inject.Inject
import app.logging.Logger
import app.ui.composables.UiEvents
import app.resource.Event
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import androidx.navigation.NavHostController
import com.google.android.gms.common.moduleinstall.ModuleInstall
import app.navigation.RouteClassifier
import app.navigation.HiltComponentActivity
import androidx.compose.material3.SnackbarVisuals
import app.theme.AppTheme

@AndroidEntryPoint
class RootActivity : HiltComponentActivity(), AuthCallbacks, AlertView {

    /**
     * Builds the intent used to open the login flow. MODE holds a LoginMode name that onCreate
     * turns back into the enum with valueOf. The flags replace any existing task.
     */
    object LoginIntentFactory {
        fun createLoginIntent(context: Context, response: AccountAuthenticatorResponse, isNewAccount: Boolean): Intent {
            return Intent(context, RootActivity::class.java).apply {
                putExtra("it.rallenex.extra.MODE", RootViewModel.LoginMode.LOGIN.name)
                putExtras(
                    bundleOf(
                        "it.rallenex.extra.RESPONSE" to response,
                        "it.rallenex.extra.NEW_ACCOUNT" to isNewAccount
                    )
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    @Inject
    internal lateinit var consentService: ConsentManager

    @Inject
    internal lateinit var sharedMessage: UiEvents

    @Inject
    internal lateinit var preferences: Any

    @Inject
    internal lateinit var downloader: RootRouter

    /**
     * Created by the viewModels delegate, so the same instance survives configuration changes
     * while the activity is recreated.
     */
    val viewModel: RootViewModel by viewModels()
    @Inject
    internal lateinit var navigationHandler: AppNavigator

    /**
     * Left null here; it is not assigned anywhere in this class.
     */
    internal var analytics: RouteClassifier? = null

    private val consentReceiver = ConsentBroadcastReceiver()

    /**
     * Public because NavigationEventHandler reads it. While it is null, every navigation branch
     * there does nothing.
     */
    public var navController: NavHostController? = null
    /**
     * Holds only the dialog opened by showAlertDialog, so that dismissDialog and isAlertShown can
     * reach it.
     */
    private var dialog: AlertDialog? = null

    /**
     * The result of the permission request is ignored; callers only use the launcher to ask for
     * the permission.
     */
    internal val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }

    /**
     * A destination counts as content when its route is neither loading nor init and the loading
     * overlay is not visible. For example, a product route while the overlay is showing gives
     * false, and the loading route always gives false.
     */
    fun isContentDestination(destination: NavDestination?): Boolean {
        val isContentRoute = destination?.route != "loading?commonArgs={commonArgs}&link={link}" &&
            destination?.route != "init?commonArgs={commonArgs}&link={link}"
        val isBusy = viewModel.loadingOverlayVisible.value == true
        return !isBusy && isContentRoute
    }

    fun showAlertDialog(action: () -> Unit, message: Int) {
        // The OK button has no listener of its own and only closes the dialog. Every way of
        // closing it, including back, runs action through the dismiss listener.
        AlertDialog.Builder(this).setTitle(R.string.warningDialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { action() }
            .show().apply {
                dialog = this
            }
    }

    public override fun showSnackbar(snackbarVisuals: SnackbarVisuals) {
        viewModel.showSnackbar(snackbarVisuals)
    }

    /**
     * The cast requires SnackbarMessage to also be a SnackbarVisuals; otherwise a
     * ClassCastException is thrown.
     */
    override fun showSnackbar(snackbarMessage: SnackbarMessage) = showSnackbar(snackbarMessage as SnackbarVisuals)

    public override fun showInfoAlert(alert: InfoAlert) {
        navigationHandler.navigateToRoute(AppRoute.InfoAlertRoute(alert))
    }

    override fun hideLoadingOverlay() {
        if (!isContentDestination(navController?.currentDestination)) {
            viewModel.loadingOverlayVisible.value = false
        }
    }

    public override fun handleError(error: Throwable) {
        // The error body can be read only once, so it is parsed once.
        val uiError = error.toUiError()
        // When the error carries a non-empty next_link, the navigator is reset and then sent to
        // that link instead of showing a message. For example, next_link "login" leads to the
        // login page, while no extras at all leads to showMessage.
        val nextLink = uiError.extras?.get("next_link") as? String
        if (nextLink.isNullOrEmpty()) {
            showMessage(uiError.message)
        } else {
            navigationHandler.reset(null, null)
            navigationHandler.navigateWithArgs(nextLink)
        }
    }

    override fun showMessage(message: CharSequence) = viewModel.showMessage(message)

    public override fun updateStatusBarColor(color: Color?) {
        color?.let {
            // A null color is ignored, and on API 23 and below the call returns before touching
            // the window.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return
            window.statusBarColor = it.toArgb()
        }
    }

    /**
     * Reads the flag that setBusy writes.
     */
    public override fun isBusy(): Boolean = viewModel.busy.value == true

    override fun showLoadingOverlay() {
        // The overlay is raised only over content destinations, so it never covers the loading or
        // init screens.
        if (isContentDestination(navController?.currentDestination)) {
            viewModel.loadingOverlayVisible.value = true
        }
    }

    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google Pay payment result
            666 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A RESULT_OK without data, or data from which no PaymentData can be read,
                        // posts nothing. postValue lets the view model observers receive the event
                        // on the main thread.
                        val paymentData = data?.let(PaymentData::getFromIntent)
                        paymentData?.let { paymentData ->
                            viewModel.googlePayResults.postValue(Event(GooglePaySuccess(paymentData)))
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        viewModel.googlePayResults.postValue(Event(GooglePayCanceled))
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        // On an error the Status read from the result intent is passed along, and
                        // it may be null.
                        val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                        viewModel.googlePayResults.postValue(Event(GooglePayError(status)))
                    }
                }
            }
            // Google Sign-In result
            667 -> SignIn(data)
        }
    }

    private fun SignIn(data: Intent?) {
        try {
            // getResult throws an ApiException when sign-in failed; that is logged and shown as a
            // message. An account without an id token is only logged.
            val googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            if (googleSignInAccount!!.idToken == null) {
                Logger.logMessage("Google Sign-In null token for account $googleSignInAccount")
            }
        } catch (e: ApiException) {
            Logger.logError(e)
            showMessage(e.toUiError().message)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The layout draws behind the system bars. On API 26 to 29 the bar icons are set to dark,
        // for light backgrounds, before super.onCreate builds the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT in 26..<30) {
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = true
            controller.isAppearanceLightNavigationBars = true
        }
        super.onCreate(savedInstanceState)
        viewModel.let { model ->
            model.infoAlerts.observeWith(this) { alert -> showInfoAlert(alert) }
            model.softUpdatePrompt.observeWith(this, ::showSoftUpdatePrompt)
            model.modalLinks.observeWith(this) { link -> showModal(link) }
            // Set once init answers in LOGIN mode (the account authenticator's intent): the login page opens.
            model.isLoading().observeWith(this) { navigationHandler.navigateToRoute(AppRoute.LoginRoute()) }
            model.bindActions(this)
        }
        // The navigator's destinations are observed for the life of this activity; onNewIntent and
        // onPause remove that observer early when the activity is being replaced.
        navigationHandler.destinations().observeWith(this, NavigationEventHandler(this))
        consentService.init()
        // Asks Play services to install the barcode scanning module ahead of use. Success needs no
        // action, and a failure is only logged.
        ModuleInstall.getClient(this)
            .installModules(ModuleInstallRequest.newBuilder().addApi(GmsBarcodeScanning.getClient(this)).build())
            .addOnSuccessListener { }
            .addOnFailureListener { e -> Logger.logError(e) }
        // The receiver listens for one action per consent category, using each category's id as
        // the action string.
        val filter = IntentFilter().apply {
            addAction(ConsentCategory.STRICTLY_NECESSARY.id)
            addAction(ConsentCategory.PERFORMANCE.id)
            addAction(ConsentCategory.FUNCTIONAL.id)
            addAction(ConsentCategory.TARGETING.id)
            addAction(ConsentCategory.SOCIAL_MEDIA.id)
        }
        // On API 33 and above registration goes through registerReceiverCompat; on older versions
        // the plain registerReceiver is used.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiverCompat(this, consentReceiver, filter)
        } else {
            registerReceiver(consentReceiver, filter)
        }

        installSplashScreen()
        downloader.bindRootActivity(this)
        setContent {
            AppTheme {
                RootScreen(this@RootActivity)
            }
        }
        // The arguments are: the mode from the login intent (valueOf throws on an unknown name),
        // the deep link, whether state was restored, and whether touch exploration is on (null
        // when the service is unavailable).
        viewModel.initialize(
            intent?.getStringExtra("it.rallenex.extra.MODE")?.let(RootViewModel.LoginMode::valueOf),
            intent.data?.toString(),
            savedInstanceState != null,
            (getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled
        )
        sharedMessage.messages.observeWith(this) { message -> showMessage(message) }
        sharedMessage.alerts.observeWith(this) { alert -> showInfoAlert(alert) }
    }

    private fun showSoftUpdatePrompt(prompt: ShowSoftUpdatePrompt) {
        // A soft update prompt is shown by navigating to its update link, not through a dialog.
        navigationHandler.navigateWithArgs(prompt.updateLink)
    }

    /**
     * Each new intent ends the current task and starts a fresh one. onCreate then reads the new
     * intent's mode and data. The ending activity stops taking the navigator's destinations, which
     * are each handled once: while it is still started they would reach it, not the new one.
     */
    @SuppressLint("UnsafeIntentLaunch")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigationHandler.destinations().removeObservers(this)
        finishAndRemoveTask()
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here and registering in onResume means in-app messages are shown only
        // while this activity is resumed.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        // A finishing activity (e.g. its task cleared by a notification's intent) is still started
        // while the new one is created: the navigator's destinations are meant for the new one.
        if (isFinishing) navigationHandler.destinations().removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Every modal uses the modal-with-content pattern, with the link as its argument.
     */
    public override fun showModal(link: String) = navigationHandler.navigateToRoute(AppRoute.ModalRoute(link, pattern = "modal-with-content?commonArgs={commonArgs}&link={link}"))

    override fun dismissDialog() {
        // Clearing the field afterwards makes isAlertShown false even if the dialog was never
        // shown.
        dialog?.dismiss()
        dialog = null
    }

    override fun setBusy(value: Boolean) {
        // isBusy reads this flag back through the view model.
        viewModel.busy.value = value
    }

    /**
     * Closing this error dialog in any way finishes the activity.
     */
    public override fun showErrorDialog() = showAlertDialog({ finish() }, R.string.generic_error_message)

    // region Alerts of the hosted screens (BaseWidgetFragment forwards its AlertView calls here)

    override fun clearAlert() = dismissDialog()

    /**
     * clearAlert and dismissAlert both close only the dialog that showAlertDialog opened.
     */
    override fun dismissAlert() = dismissDialog()

    override fun isAlertShown(): Boolean = dialog?.isShowing == true

    /**
     * Errors from hosted screens follow the same next_link or message path as handleError.
     */
    override fun showError(throwable: Throwable) = handleError(throwable)

    /**
     * The root offers no retry button of its own: the generic error message is shown.
     */
    override fun showRetry() = showMessage(getString(R.string.generic_error_message))

    /**
     * Each call is passed on to the overlay methods, which add their own destination checks.
     */
    override fun setLoading(isLoading: Boolean) = if (isLoading) showLoadingOverlay() else hideLoadingOverlay()

    /**
     * Dismisses the snackbar being shown, if any.
     */
    override fun clearMessages() {
        // The view model's snackbarJob is cancelled before the visible snackbar is dismissed.
        viewModel.snackbarJob?.cancel()
        viewModel.snackbarHostState.currentSnackbarData?.dismiss()
    }

    /**
     * Opens link as a modal over the current screen.
     */
    override fun showTitle(link: String) = showModal(link)

    /**
     * The root has no banner strip of its own; the banner is only logged.
     */
    override fun showBanner(banner: it.rallenex.rallenex.data.model.Banner) {
        Logger.log("Banner ${banner.widgetId} not shown: the root has no banner strip")
    }

    // endregion
}
