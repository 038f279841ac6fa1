/*
 * Builds an EmailAuthViewModel on a real AuthenticationViewModel and RegistrationRepository. Their
 * UserApiService proxy accepts only verifyAccount, records the e-mail and redirect it is sent, and
 * answers with the test's check lambda. Most other collaborators are proxies that answer null
 * through none, and the navigator records navigateWithArgs paths. The saved state's nextLink
 * "/checkout" is the redirect the check must receive. The tests then compare the recorded e-mails,
 * redirects and navigations and the state's events.
 */
package app.auth.email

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
import app.resource.Resource
import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import retrofit2.HttpException
import retrofit2.Response

/**
 * The e-mail step of signing in: the typed e-mail is checked with the server (with the route's
 * next link as the redirect), whose next link (login for a known account, registration for a new
 * one) is opened; a refused check opens nothing
 * and shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class EmailAuthVerifyAccountTest {

    /**
     * The application is constructed directly and passed only to RecaptchaVerifier.
     */
    private val app = it.rallenex.rallenex.app.Application()
    private val navigations = mutableListOf<String?>()
    /**
     * The second argument of each verifyAccount call; redirects below holds the third.
     */
    private val checkedEmails = mutableListOf<String>()
    private val redirects = mutableListOf<String>()

    /**
     * Builds a proxy of T that passes each call's method name and arguments, never null, to
     * answer.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answers any call with null; it is passed as ::none to the services whose results these tests
     * ignore.
     */
    private fun none(name: String, args: Array<Any?>): Any? = null

    /**
     * check supplies verifyAccount's answer, or throws, as the refused test does with an
     * HttpException.
     */
    private fun viewModel(check: () -> ApiResponse<NextLinkResponse>): EmailAuthViewModel {
        val userApi = service<UserApiService> { name, args ->
            require(name == "verifyAccount") { "not used: $name" }
            checkedEmails += args[1] as String
            redirects += args[2] as String
            check()
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // The storage view model runs on an Unconfined scope and dispatcher, and its DAO answers
        // every call with null.
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao>(::none), Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        val authentication = AuthenticationViewModel(
            service<PushNotificationHandler>(::none),
            RegistrationRepository(userApi, RecaptchaVerifier(service<AnalyticsStore>(::none), app, Recaptcha)),
            AccountSession(AccountManager.get(RuntimeEnvironment.getApplication()), "it.rallenex.test", "auth"),
            service<ScreenDataStore>(::none),
            storage,
            service<EventTracker>(::none),
            Dispatchers.Unconfined
        )
        return EmailAuthViewModel(
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            ScreenViewModelDelegate(service<ScreenRepository> { _, _ -> Resource.loading<Any>() }, Dispatchers.Unconfined, Dispatchers.Unconfined),
            navigator,
            authentication,
            SavedStateHandle(mapOf("nextLink" to "/checkout"))
        )
    }

    @Test
    fun aCheckedEmailOpensTheServersNextLink() {
        val vm = viewModel { ApiResponse(NextLinkResponse("/login?email=anna@example.com", null), Metadata(null)) }

        // The e-mail is typed before the check; it reaches verifyAccount unchanged, as
        // checkedEmails shows.
        vm.onEmailValueChange("anna@example.com")
        vm.verifyAccount()

        assertEquals(listOf("anna@example.com"), checkedEmails)
        // Where to go once signed in: the route's next link.
        assertEquals(listOf("/checkout"), redirects)
        assertEquals(listOf<String?>("/login?email=anna@example.com"), navigations)
        // A successful check adds no event to the state.
        assertTrue(vm.state.events.isEmpty())
    }

    @Test
    fun aRefusedCheckShowsTheServersMessage() {
        // The 422 body carries a top-level "error" message and a per-field "errors" object.
        val body = """{"error":"Email mancante","errors":{"email":"Campo obbligatorio"}}"""
            .toResponseBody("application/json".toMediaType())
        val vm = viewModel { throw HttpException(Response.error<Any>(422, body)) }

        // No e-mail is typed, yet the check still reaches the service, where the lambda throws.
        vm.verifyAccount()

        assertTrue(navigations.isEmpty())
        // The event carries the top-level "Email mancante", not the field message "Campo
        // obbligatorio", and no navigation happens.
        assertEquals(listOf(EmailAuthResult.ShowError("Email mancante")), vm.state.events)
    }
}
