/*
 * Drives LoginViewModel through a real AuthenticationViewModel, RegistrationRepository and
 * AccountSession, with reflection proxies for the network, screen texts and navigation. Each test
 * passes a lambda that answers, or throws for, the login call. userApi records every
 * AuthenticationRequest, and navigator records the first argument of each navigateWithArgs call.
 * The session writes to Robolectric's AccountManager and is read back after login. Every
 * dispatcher is Unconfined, so vm.login has finished all its work before the assertions run, with
 * no looper stepping.
 */
package app.login

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import androidx.lifecycle.SavedStateHandle
import app.actions.PushNotificationHandler
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.resource.Success
import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.model.screen.LoginScreen
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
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
import java.lang.reflect.Proxy

/**
 * Signing in with e-mail and password: an accepted sign-in stores the account and follows the
 * server's next link; a refused one stores nothing and shows the server's field errors.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    /**
     * A new Application instance, given to RecaptchaVerifier and InitDataViewModel, separate from
     * Robolectric's.
     */
    private val app = it.rallenex.rallenex.app.Application()
    /**
     * A real session on Robolectric's AccountManager; getUser reads back what the sign-in stored.
     */
    private val session = AccountSession(
        AccountManager.get(RuntimeEnvironment.getApplication()),
        "it.rallenex.test",
        "auth"
    )
    private val navigations = mutableListOf<String?>()
    private val loginRequests = mutableListOf<AuthenticationRequest>()

    /**
     * Every call goes to answer with its name and raw arguments, or an empty array when there are
     * none. Continuation arguments are not filtered out, unlike the proxy in the search test. An
     * unchecked exception from answer, such as HttpException, reaches the caller unwrapped.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answers null to every call, for collaborators whose return values these tests never read.
     */
    private fun none(name: String, args: Array<Any?>): Any? = null

    private fun viewModel(login: () -> ApiResponse<AuthenticationResponse>): LoginViewModel {
        // Any UserApiService call other than login fails the test with that call's name.
        val userApi = service<UserApiService> { name, args ->
            require(name == "login") { "not used: $name" }
            // The request is the second argument.
            loginRequests += args[1] as AuthenticationRequest
            login()
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getLogin") { "not used: $name" }
            // The login screen texts; the view model loads them through getLogin before any
            // sign-in.
            Success(
                LoginScreen(
                    "Sign in", "", "or", "or", "E-mail", "Password", "Show", "Hide", "Sign in",
                    "Forgot password?", "forgot-password", "New here?", "Register", "registration",
                    "Required field"
                )
            )
        }
        // Records only the target of navigateWithArgs and returns null for every navigator call.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // One storage instance is shared by the authentication view model, LoginViewModel and
        // InitDataViewModel.
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao>(::none), Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        val authentication = AuthenticationViewModel(
            service<PushNotificationHandler>(::none),
            RegistrationRepository(
                userApi,
                RecaptchaVerifier(service<AnalyticsStore>(::none), app, Recaptcha)
            ),
            session,
            service<ScreenDataStore>(::none),
            storage,
            service<EventTracker>(::none),
            Dispatchers.Unconfined
        )
        // The saved state's nextLink "checkout" is what the request carries as its next link
        // (checked below).
        return LoginViewModel(
            authentication,
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            navigator,
            Dispatchers.Unconfined,
            storage,
            SavedStateHandle(mapOf("link" to "login", "nextLink" to "checkout")),
            InitDataViewModel(service<UserTracker>(::none), storage, Dispatchers.Unconfined, app)
        )
    }

    @Test
    fun anAcceptedSignInStoresTheAccountAndFollowsTheNextLink() {
        val vm = viewModel {
            ApiResponse(
                AuthenticationResponse("checkout", User("u1", "anna@example.com", "token-1"), null),
                Metadata(null)
            )
        }

        vm.login("anna@example.com", "secret")

        val request = loginRequests.single()
        assertEquals("anna@example.com", request.email)
        // Matches the saved state's nextLink, not anything from the response.
        assertEquals("checkout", request.nextLink)
        // The whole returned user, token included, was stored in the account session.
        assertEquals(User("u1", "anna@example.com", "token-1"), session.getUser())
        // Exactly one navigation, to "checkout".
        assertEquals(listOf<String?>("checkout"), navigations)
    }

    @Test
    fun aRefusedSignInStoresNothingAndShowsTheFieldErrors() {
        // A top-level error text plus a map of errors keyed by field name; only the password key
        // is present.
        val body = """{"error":"Sign-in failed","errors":{"password":"Wrong password"}}"""
            .toResponseBody("application/json".toMediaType())
        // A 401 response carrying that body; HttpException is unchecked, so the proxy rethrows it
        // as is.
        val vm = viewModel { throw HttpException(Response.error<Any>(401, body)) }

        vm.login("anna@example.com", "wrong")

        // A refused sign-in leaves the account session empty and navigates nowhere.
        assertNull(session.getUser())
        assertTrue(navigations.isEmpty())
        // The top-level "error" feeds fieldErrors, and the "password" entry feeds passwordError.
        assertEquals("Sign-in failed", vm.fieldErrors.value?.data)
        assertEquals("Wrong password", vm.passwordError.value?.data)
        // No "email" key in the body, so the e-mail field has no error.
        assertNull(vm.emailError.value?.data)
    }
}
