/*
 * Drives the consent step of a first Google sign-up with a hand-built AuthenticationViewModel and
 * RegistrationConsentViewModel. The services are dynamic Proxies whose calls go to lambdas, and
 * the Facebook SDK is initialized so that LoginManager can be obtained. The fragment's injected
 * fields are set by hand, and the fragment is added to a plain FragmentActivity. The test ticks
 * marketing and partner in the ConsentViewModel state and runs ConsentProceedAction. It expects
 * one confirmation request with those flags and terms accepted, the returned user in
 * AccountSession, and one navigation to the link from the response.
 */
package it.rallenex.rallenex.feature.authentication.registration.consent

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.actions.PushNotificationHandler
import app.auth.AuthenticationPresenter
import app.auth.AuthenticationViewModel
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.logging.AnalyticsStore
import app.navigation.RouteClassifier
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.resource.Success
import app.root.AuthCallbacks
import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.recaptcha.Recaptcha
import consent.ui.ConsentViewModel
import faye.RegistrationRepository
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.GoogleAuthenticationRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/**
 * The consent screen of a first Google sign-in: proceeding confirms the sign-up with the boxes the
 * user ticked and the terms accepted, stores the account and opens the server's next link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RegistrationConsentProceedTest.UnstartedApplication::class)
class RegistrationConsentProceedTest {

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Session over Robolectric's AccountManager; the test reads the stored user back from it at
     * the end.
     */
    private val session = AccountSession(AccountManager.get(context), "it.rallenex.test", "auth")
    /**
     * Every request passed to confirmGoogleAuthentication.
     */
    private val confirmations = mutableListOf<GoogleAuthenticationRequest>()
    /**
     * The first argument of each navigateWithArgs call.
     */
    private val navigations = mutableListOf<String?>()

    /**
     * Builds an implementation of interface T in which every call, including equals, hashCode and
     * toString, goes to answer with the method name and its arguments.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answers null to every call. A Proxy cannot return null from a method with a primitive
     * result, so this fits only object or Unit results.
     */
    private fun none(name: String, args: Array<Any?>): Any? = null

    @Test
    fun proceedingConfirmsTheSignUpWithTheTickedConsents() {
        // LoginManager.getInstance below needs an initialized Facebook SDK, so the ids are set
        // first and the SDK is initialized.
        FacebookSdk.setApplicationId("test-app")
        FacebookSdk.setClientToken("test-client")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        // Only the Google confirmation is allowed. It is answered with a LiveData that already
        // holds Success carrying the link "/hub" and user u5.
        val userApi = service<UserApiService> { name, args ->
            require(name == "confirmGoogleAuthentication") { "not used: $name" }
            confirmations += args[0] as GoogleAuthenticationRequest
            MutableLiveData(Success(ApiResponse(AuthenticationResponse("/hub", User("u5", "anna@example.com", "token-5"), null), Metadata(null))))
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // Unconfined dispatchers run the confirmation and its follow-up at once, so the idle call
        // after proceeding is enough.
        val authentication = AuthenticationViewModel(
            service<PushNotificationHandler>(::none),
            RegistrationRepository(userApi, RecaptchaVerifier(service<AnalyticsStore>(::none), context as it.rallenex.rallenex.app.Application, Recaptcha)),
            session,
            service<ScreenDataStore>(::none),
            StorageViewModel(StorageRepository(service<StorageDao>(::none), Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            service<EventTracker>(::none),
            Dispatchers.Unconfined
        )
        // Google args with the token "g-token" that the confirmation must carry.
        val route = SignUpConsentArgs(RegistrationConsentGoogleArgs("g-token", "anna@example.com"), "registration-consent")
        val fragment = RegistrationConsentFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injectionDone = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            navigationHandler = navigator
            navigationHelper = RouteClassifier()
            viewModelFactory = AuthenticationPresenter(
                service<AuthCallbacks>(::none),
                GoogleSignIn.getClient(this@RegistrationConsentProceedTest.context, GoogleSignInOptions.DEFAULT_SIGN_IN),
                LoginManager.getInstance(),
                CallbackManager.Factory.create(),
                authentication,
                navigator,
                null
            )
            // The screen repository only returns an error, so no screen texts load; the test does
            // not depend on them.
            viewModel = registration.consent.RegistrationConsentViewModel(
                ScreenViewModelDelegate(
                    service<ScreenRepository> { _, _ -> ErrorResource<Any>(IllegalStateException("no texts")) },
                    Dispatchers.Unconfined,
                    Dispatchers.Unconfined
                ),
                SavedStateHandle(mapOf("signupConsentArgs" to SignUpConsentArgs.navType.adapter.toJson(route)))
            )
            consentViewModel = ConsentViewModel(navigator)
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The user ticks marketing and partner, not profiling.
        fragment.consentViewModel.uiState = fragment.consentViewModel.uiState.copy(isMarketingChecked = true, isPartnerChecked = true)
        // ConsentProceedAction is built for the fragment and invoked directly, as when proceeding.
        registration.consent.ConsentProceedAction(fragment)()
        shadowOf(Looper.getMainLooper()).idle()

        // single() also checks that proceeding sent exactly one confirmation.
        val request = confirmations.single()
        assertEquals("g-token", request.authToken)
        assertEquals(true, request.marketing)
        // Profiling was left unticked, so it must be false, while terms are sent as accepted.
        assertEquals(false, request.profiling)
        assertEquals(true, request.partner)
        assertEquals(true, request.terms)
        // The user from the response is stored in the session.
        assertEquals(User("u5", "anna@example.com", "token-5"), session.getUser())
        // Exactly one navigation, to the link the server returned.
        assertEquals(listOf<String?>("/hub"), navigations)
    }
}
