/*
 * Builds a real WelcomeViewModel under Robolectric from real objects on Unconfined dispatchers and
 * dynamic-proxy fakes, then feeds it a Facebook or Apple answer. The UserApiService fake appends
 * each sign-in call's first argument to tokens and returns or throws whatever the test's lambda
 * gives. The AppNavigator fake appends each navigateWithArgs target to navigations. The account
 * lands in session, a real AccountSession over Robolectric's AccountManager. A test builds its
 * view model first, because viewModel is where the Facebook SDK gets initialized.
 */
package welcome

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import androidx.lifecycle.SavedStateHandle
import app.actions.PushNotificationHandler
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import retrofit2.HttpException
import retrofit2.Response

/**
 * Signing in with Facebook or Apple on the welcome screen: the token the provider hands back signs
 * in to the backend, which stores the account and opens the server's next link (e.g. the consent
 * screen of a first sign-in); a refused token stores nothing and shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    private val app = it.rallenex.rallenex.app.Application()
    private val context = RuntimeEnvironment.getApplication()
    private val session = AccountSession(AccountManager.get(context), "it.rallenex.test", "auth")
    /**
     * Holds the first argument of every sign-in call on the user API: the bare token string for
     * Facebook, and the whole request object for Apple, as the assertions show.
     */
    private val tokens = mutableListOf<Any?>()
    private val navigations = mutableListOf<String?>()

    /**
     * Implements T with java.lang.reflect.Proxy, so every call, equals, hashCode and toString
     * included, goes to answer with the method's name; a no-argument call gets an empty array in
     * place of the null that Proxy passes.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun none(name: String, args: Array<Any?>): Any? = null

    private fun viewModel(signIn: () -> ApiResponse<AuthenticationResponse>): WelcomeViewModel {
        // The SDK needs an app id and client token before sdkInitialize, and
        // LoginManager.getInstance below needs it initialized; facebookAnswer's AccessToken uses
        // the same app id.
        FacebookSdk.setApplicationId("test-app")
        FacebookSdk.setClientToken("test-client")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        val userApi = service<UserApiService> { name, args ->
            require(name == "facebookAuthentication" || name == "appleAuthentication") { "not used: $name" }
            tokens += args[0]
            signIn()
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // Unconfined dispatchers run launched coroutines on the calling thread up to their first
        // suspension, so sign-in work has run by the time the assertions read the fakes.
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao>(::none), Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        return WelcomeViewModel(
            service<PushNotificationHandler>(::none),
            RegistrationRepository(userApi, RecaptchaVerifier(service<AnalyticsStore>(::none), app, Recaptcha)),
            session,
            service<ScreenDataStore>(::none),
            service<EventTracker>(::none),
            navigator,
            "test-agent",
            Dispatchers.Unconfined,
            ScreenViewModelDelegate(
                service<ScreenRepository> { _, _ -> ErrorResource<Any>(IllegalStateException("no texts")) },
                Dispatchers.Unconfined,
                Dispatchers.Unconfined
            ),
            InitDataViewModel(service<UserTracker>(::none), storage, Dispatchers.Unconfined, app),
            LoginManager.getInstance(),
            CallbackManager.Factory.create(),
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle()
        )
    }

    /**
     * Builds a LoginResult like the one the Facebook SDK hands over on success: an AccessToken
     * carrying the given string, no authentication token, and no granted or denied permissions.
     * The SDK fills in defaults for the nulls.
     */
    private fun facebookAnswer(token: String) = LoginResult(
        AccessToken(token, "test-app", "fb-user", null, null, null, null, null, null, null),
        null,
        emptySet(),
        emptySet()
    )

    @Test
    fun aFacebookTokenSignsInAndOpensTheNextLink() {
        val vm = viewModel {
            ApiResponse(
                AuthenticationResponse("/registration-consent/facebook/fb-token", User("u3", "anna@example.com", "token-3"), null),
                Metadata(null)
            )
        }

        // Feeds the result in the way the SDK would after a login, and the sign-in runs on the
        // Unconfined dispatchers.
        FacebookLoginCallback(vm).onSuccess(facebookAnswer("fb-token"))

        assertEquals(listOf<Any?>("fb-token"), tokens)
        assertEquals(User("u3", "anna@example.com", "token-3"), session.getUser())
        assertEquals(listOf<String?>("/registration-consent/facebook/fb-token"), navigations)
        assertEquals(false, vm.state.isLoading)
    }

    @Test
    fun aRefusedTokenShowsTheServersMessage() {
        val body = """{"error":"Accesso Facebook non riuscito"}""".toResponseBody("application/json".toMediaType())
        // Retrofit's Response.error with this body gives the HttpException that a refused call
        // raises, so the message has to come from the error body's "error" field.
        val vm = viewModel { throw HttpException(Response.error<Any>(401, body)) }

        FacebookLoginCallback(vm).onSuccess(facebookAnswer("old-token"))

        assertNull(session.getUser())
        assertTrue(navigations.isEmpty())
        // Only the FormItem.Error entries are compared: there must be exactly one, and it carries
        // the body's text.
        assertEquals(listOf(FormItem.Error("Accesso Facebook non riuscito")), vm.state.errors.filterIsInstance<FormItem.Error>())
    }

    @Test
    fun appleCredentialsSignInWithTheNamesAppleGave() {
        val vm = viewModel {
            ApiResponse(AuthenticationResponse("/hub", User("u4", "anna@example.com", "token-4"), null), Metadata(null))
        }

        kotlinx.coroutines.runBlocking { vm.signInWithApple(apple.signin.AppleUserInfo("apple-token", "anna@example.com", "Anna", "Rossi")) }

        assertEquals(
            listOf<Any?>(
                it.rallenex.rallenex.data.source.network.request.AppleAuthenticationRequest("apple-token", "anna@example.com", "Anna", "Rossi")
            ),
            tokens
        )
        assertEquals(User("u4", "anna@example.com", "token-4"), session.getUser())
        assertEquals(listOf<String?>("/hub"), navigations)
    }
}
