/*
 * Wires a real RegistrationFormViewModel, AuthenticationViewModel and RegistrationRepository to
 * proxied services, each built by service() and answering by method name. The user API proxy logs
 * every sign-up request and answers through the test's registration lambda. The screen proxy
 * serves a fixed form with its error texts, and the navigator proxy logs the targets of
 * navigateWithArgs. Each test calls FormValidator.validate and then checks the logged requests,
 * the account session and the view model's error states.
 */
package app.registration

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import androidx.lifecycle.SavedStateHandle
import app.actions.PushNotificationHandler
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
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
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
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
 * The registration form's sign-up (FormValidator, as the form's button calls it): a valid form is
 * sent with the ticked consents and, once accepted, stores the account and follows the server's
 * next link; an invalid e-mail or empty password sends nothing and marks the fields; a refused
 * sign-up shows the server's message and field errors.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationSignUpTest {

    /**
     * A fresh Application instance is given to the recaptcha verifier. It is separate from the
     * Robolectric application used for the account manager.
     */
    private val app = it.rallenex.rallenex.app.Application()
    /**
     * The signed-up user is stored through Robolectric's AccountManager and read back with
     * getUser().
     */
    private val session = AccountSession(
        AccountManager.get(RuntimeEnvironment.getApplication()),
        "it.rallenex.test",
        "auth"
    )
    private val navigations = mutableListOf<String?>()
    private val requests = mutableListOf<AuthenticationRequest>()

    /**
     * args is null for methods without parameters, so it is replaced by an empty array before the
     * answer sees it.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answer for services whose calls are ignored: it returns null for every method.
     */
    private fun none(name: String, args: Array<Any?>): Any? = null

    private fun viewModel(registration: () -> ApiResponse<AuthenticationResponse>): RegistrationFormViewModel {
        val userApi = service<UserApiService> { name, args ->
            require(name == "registration") { "not used: $name" }
            // require rejects any method other than registration. The request is read from
            // argument index 1, and is logged before the lambda runs, so even a throwing answer
            // leaves a logged request.
            requests += args[1] as AuthenticationRequest
            registration()
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getRegistrationForm") { "not used: $name" }
            // The strings are positional. The last two are the required-field and invalid-e-mail
            // texts that the error tests expect to see on the fields.
            Success(
                RegistrationFormScreen(
                    "Sign up", "First name", "Last name", "E-mail", "Password", "Show", "Hide",
                    "Consents", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                    "Sign up", "Already registered?", "Sign in", "login",
                    "Required field", "Not a valid e-mail"
                )
            )
        }
        // Only navigateWithArgs targets are collected. The first argument is the route, and null
        // is kept as is.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // With Unconfined dispatchers here and in the delegates, launched work starts on the
        // calling thread, so the assertions can follow validate directly.
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao>(::none), Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        val authentication = AuthenticationViewModel(
            service<PushNotificationHandler>(::none),
            RegistrationRepository(userApi, RecaptchaVerifier(service<AnalyticsStore>(::none), app, Recaptcha)),
            session,
            service<ScreenDataStore>(::none),
            storage,
            service<EventTracker>(::none),
            Dispatchers.Unconfined
        )
        // The form gets an empty SavedStateHandle, with no navigation arguments.
        return RegistrationFormViewModel(
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            navigator,
            authentication,
            SavedStateHandle()
        )
    }

    @Test
    fun aValidFormIsSentWithItsConsentsAndFollowsTheNextLink() {
        // The accepted sign-up answers with "hub" as the next link and the user to be stored.
        val vm = viewModel {
            ApiResponse(
                AuthenticationResponse("hub", User("u7", "anna@example.com", "token-7"), null),
                Metadata(null)
            )
        }

        // The form's boxes: partner (promotional) ticked, marketing not, profiling ticked.
        FormValidator(vm).validate("Anna", "Rossi", "anna@example.com", "secret", true, false, true)

        val request = requests.single()
        assertEquals("anna@example.com", request.email)
        assertEquals("Anna", request.firstName)
        assertEquals(false, request.marketing)
        assertEquals(true, request.profiling)
        assertEquals(true, request.partner)
        // terms is sent as true, although validate has no argument for it.
        assertEquals(true, request.terms)
        // The user from the response is saved in the session, and the next link is the only
        // navigation made.
        assertEquals(User("u7", "anna@example.com", "token-7"), session.getUser())
        assertEquals(listOf<String?>("hub"), navigations)
    }

    @Test
    fun anInvalidEmailAndEmptyPasswordSendNothing() {
        // The registration lambda throws, so any request that reached the API would be logged and
        // then fail. An empty requests list shows that none was sent.
        val vm = viewModel { error("not sent") }

        FormValidator(vm).validate("Anna", "Rossi", "anna@", "", false, false, false)

        assertTrue(requests.isEmpty())
        // Each field's error is the matching text from the served form.
        assertEquals("Not a valid e-mail", vm.mutableEmailError.value)
        assertEquals("Required field", vm.mutablePasswordError.value)
    }

    @Test
    fun aRefusedSignUpShowsTheServerErrors() {
        // A JSON error body with a top-level message and per-field errors keyed by field name.
        val body = """{"error":"Sign-up failed","errors":{"email":"Already registered"}}"""
            .toResponseBody("application/json".toMediaType())
        // A 422 HttpException thrown by the API call is unpacked below. Its "error" becomes the
        // screen error and errors.email becomes the e-mail field error.
        val vm = viewModel { throw HttpException(Response.error<Any>(422, body)) }

        FormValidator(vm).validate("Anna", "Rossi", "anna@example.com", "secret", false, false, false)

        // A refused sign-up stores no user and navigates nowhere. The password field, which the
        // body does not mention, keeps no error.
        assertNull(session.getUser())
        assertTrue(navigations.isEmpty())
        assertEquals("Sign-up failed", vm.error.value?.data)
        assertEquals("Already registered", vm.mutableEmailError.value)
        assertNull(vm.mutablePasswordError.value)
    }
}
