package app.di

import androidx.lifecycle.SavedStateHandle
import app.auth.providers.FacebookLoginModule
import app.auth.providers.GoogleSignInModule
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.di.map.Provider
import com.facebook.CallbackManager
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import welcome.WelcomeViewModel

/**
 * Builds the welcome (sign-in choice) screen's view model from the app-wide component, as a
 * view-model component's provider registered under [KEY] with the destination's SavedStateHandle.
 * Its unqualified String is the app's one String binding, the user agent (as WebFragment gets it).
 */
class WelcomeViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<WelcomeViewModel> {

    override fun get(): WelcomeViewModel {
        val io = Dispatchers.IO
        val main = Dispatchers.Main
        return WelcomeViewModel(
            app.pushNotificationRepository.get(),
            RegistrationRepository(
                app.userApiServiceProvider.get(),
                RecaptchaVerifier(app.analyticsCrashLoggerProvider.get(), app.application, Recaptcha),
            ),
            app.accountSessionProvider.get(),
            app.screenDataStoreProvider.get(),
            app.eventTrackerProvider.get(),
            app.navigationHandlerProvider.get(),
            AppComponent.buildUserAgent(),
            io,
            ScreenViewModelDelegate(app.screenRepositoryProvider.get(), io, main),
            app.initDataViewModelProvider.get(),
            FacebookLoginModule.provideLoginManager(),
            CallbackManager.Factory.create(),
            GoogleSignInModule.provideClient(app.appContext),
            NetworkStatusDelegate(io, main),
            savedStateHandle,
        )
    }

    companion object {
        const val KEY = "welcome.WelcomeViewModel"
    }
}
