/*
 * Builds a RegistrationConfirmationViewModel with a real AuthenticationViewModel and
 * RegistrationRepository over proxied services, then checks what the route's token and the resend
 * action do. The UserApiService proxy records each call's name and first argument, and the
 * navigator proxy records each route it is sent to. A real AccountSession shows whether a user was
 * stored. The route's token is handled while the view model is built, so the first two tests
 * assert right after construction.
 */
package registration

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
import app.navigation2.AppRoute
import app.resource.Success
import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.VerifyTokenRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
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
 * The e-mail confirmation screen: the token of a confirmation link verifies the account, which is
 * then signed in and taken to the server's next link; a token the server refuses leads to login;
 * the resend row sends the confirmation e-mail again to the route's address.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationConfirmationViewModelTest {

    private val app = it.rallenex.rallenex.app.Application()
    private val session = AccountSession(
        AccountManager.get(RuntimeEnvironment.getApplication()),
        "it.rallenex.test",
        "auth"
    )
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val navigations = mutableListOf<Any?>()

    /**
     * Proxies interface T, passing each call's method name and arguments to answer. Arguments are
     * null for a no-argument method, so they become an empty array.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun none(name: String, args: Array<Any?>): Any? = null

    /**
     * Builds a view model whose route carries token, or no token when it is null. verify answers
     * the verifyToken call by returning a response or throwing.
     */
    private fun viewModel(token: String?, verify: () -> Any?): RegistrationConfirmationViewModel {
        val userApi = service<UserApiService> { name, args ->
            calls += name to args[0]
            // Other UserApiService calls, such as the resend, get an empty response.
            if (name == "verifyToken") verify() else ApiResponse(Any(), Metadata(null))
        }
        // Any screen request other than the confirmation screen's texts throws at once, so an
        // unexpected request fails the test.
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getRegistrationEmailConfirmation") { "not used: $name" }
            Success(RegistrationEmailConfirmationScreen("Check your e-mail", "We sent a link", "Check", "No e-mail?", "Resend"))
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs" || name == "navigateToRoute") navigations += args[0]
            null
        }
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao>(::none), Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        // The same repository serves the sign-in and the view model, so both verify and resend
        // calls reach the recording userApi.
        val repository = RegistrationRepository(userApi, RecaptchaVerifier(service<AnalyticsStore>(::none), app, Recaptcha))
        val authentication = AuthenticationViewModel(
            service<PushNotificationHandler>(::none),
            repository,
            session,
            service<ScreenDataStore>(::none),
            storage,
            service<EventTracker>(::none),
            Dispatchers.Unconfined
        )
        val args = mutableMapOf<String, Any?>(
            "commonArgs" to CommonArgs.navType.adapter.toJson(CommonArgs("registration-email-confirm")),
            "email" to "anna@example.com",
        )
        // Left out for null, so the route then has no token key at all.
        if (token != null) args["token"] = token
        return RegistrationConfirmationViewModel(
            authentication,
            repository,
            navigator,
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle(args)
        )
    }

    @Test
    fun aConfirmationTokenSignsTheAccountInAndOpensTheNextLink() {
        viewModel("code-42") {
            ApiResponse(AuthenticationResponse("/hub", User("u1", "anna@example.com", "token-1"), null), Metadata(null))
        }

        // There is one call only: verifyToken, with the route's token wrapped in a
        // VerifyTokenRequest.
        assertEquals(listOf("verifyToken" to VerifyTokenRequest("code-42")), calls)
        assertEquals(User("u1", "anna@example.com", "token-1"), session.getUser())
        // The navigation target is the link the response carries, here /hub.
        assertEquals(listOf<Any?>("/hub"), navigations)
    }

    @Test
    fun aRefusedTokenLeadsToLogin() {
        val body = """{"error":"Codice non valido o scaduto"}""".toResponseBody("application/json".toMediaType())
        // The server's refusal arrives as a 422 HttpException with a JSON error body.
        viewModel("old-code") { throw HttpException(Response.error<Any>(422, body)) }

        assertNull(session.getUser())
        // The only navigation goes to the login route.
        assertTrue(navigations.single() is AppRoute.LoginRoute)
    }

    @Test
    fun theResendRowSendsTheConfirmationEmailAgain() {
        // verify throws if called, so a route without a token must never verify.
        val vm = viewModel(null) { error("no token, nothing verified") }

        vm.onResendEmailClicked()

        // The resend sends the route's e-mail address, and nothing else reaches the server.
        assertEquals(listOf("resendConfirmationEmail" to AuthenticationRequest("anna@example.com")), calls)
        assertTrue(navigations.isEmpty())
    }
}
