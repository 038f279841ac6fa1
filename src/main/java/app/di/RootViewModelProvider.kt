/*
 * Wires a RootViewModel from AppComponent providers, Firebase singleton instances and Android
 * system services. Several collaborators are built inline: the push-notification view model, the
 * analytics and crash logger, the reCAPTCHA verifier, the network checker, the API adapter and the
 * screen delegate. Values needed by more than one argument are read once into locals, so those
 * arguments share one instance.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import app.bridge3.CoroutineScopeHolder
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.checkout3.SelmeNixViewModel
import app.di.map.Provider
import app.logging.AnalyticsCrashLogger
import app.navigation.PushNotificationViewModel
import app.network.SmApiAdapter
import app.network2.NetworkChecker
import com.google.android.recaptcha.Recaptcha
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import it.rallenex.rallenex.feature.root.RootViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the root activity's view model from the app-wide component, as a view-model component's
 * provider (ViewModelCFactory registers it under [KEY], RootActivityComponent lists [KEY] among
 * the known view-model classes). Each call builds a new view model with its own delegate scope.
 */
class RootViewModelProvider(private val app: AppComponent) : Provider<RootViewModel> {

    override fun get(): RootViewModel {
        val io = Dispatchers.IO
        // The IO and Main dispatchers are reused by the screen delegate and by the view model's
        // own ioDispatcher and mainDispatcher.
        val main = Dispatchers.Main
        val smApiService = app.smApiServiceProvider.get()
        // One repository instance goes into PushNotificationViewModel and also, as
        // pushNotificationHandler, into the root view model.
        val pushHandler = app.pushNotificationRepository.get()
        // The same logger is passed as the firebase argument and into the reCAPTCHA verifier. The
        // getInstance calls need the default Firebase app to be initialized before get() runs.
        val firebase = AnalyticsCrashLogger(
            FirebaseAnalytics.getInstance(app.appContext),
            FirebaseCrashlytics.getInstance()
        )
        // Used for environmentHandler and for environmentName. environmentName is a String read
        // through getEnvironment().smPath at construction, so it keeps the value that was current
        // when this view model was built.
        val environmentHandler = app.environmentHandlerProvider.get()
        return RootViewModel(
            delegateScope = CoroutineScopeHolder(),
            navigationHandler = app.navigationHandlerProvider.get(),
            initDataViewModel = app.initDataViewModelProvider.get(),
            rootViewModel = PushNotificationViewModel(
                pushHandler,
                app.initRepositoryProvider.get(),
                FirebaseMessaging.getInstance(),
                NotificationManagerCompat.from(app.appContext),
                app.remoteConfigProvider.get()
            ),
            googlePayCheckoutViewModel = SelmeNixViewModel(),
            accountSession = app.accountSessionProvider.get(),
            trackingService = app.eventTrackerProvider.get(),
            consentService = app.consentServiceProvider.get(),
            unauthorizedViewModel = app.unauthorizedViewModelProvider.get(),
            pushNotificationHandler = pushHandler,
            environmentHandler = environmentHandler,
            cartUpdate = app.cartUpdateHandlerProvider.get(),
            navigationScope = ScreenViewModelDelegate(app.screenRepositoryProvider.get(), io, main),
            actionHandler = app.widgetActionDelegateProvider.get(),
            firebase = firebase,
            recaptchaHandler = RecaptchaVerifier(firebase, app.application, Recaptcha),
            network = NetworkChecker(app.appContext),
            smApi = SmApiAdapter(smApiService),
            storageViewModel = app.storageViewModelProvider.get(),
            environmentName = environmentHandler.getEnvironment().smPath,
            buildDownloader = app.appContext.packageName,
            downloader = app.locationProviderProvider.get(),
            ioDispatcher = io,
            mainDispatcher = main,
        )
    }

    companion object {
        const val KEY = "it.rallenex.rallenex.feature.root.RootViewModel"
    }
}
