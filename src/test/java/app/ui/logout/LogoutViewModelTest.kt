/*
 * Builds LogoutViewModel over a real AuthenticationViewModel whose services are proxies that log
 * every method name into calls. A ScreenRepository stub supplies the sheet texts, the push handler
 * accepts status changes at once, and the user API answers logout with a next link. The test
 * confirms the logout, then checks the order of calls in the log and the link opened through the
 * navigator.
 */
package app.ui.logout

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import android.os.Looper
import app.actions.PushNotificationHandler
import app.auth.AuthenticationViewModel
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
import it.rallenex.rallenex.data.model.screen.LogoutModalScreen
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The logout sheet: it shows the server's texts; confirming switches the push notifications off,
 * signs out at the backend, forgets the cached pages and opens the link the backend answers with.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutViewModelTest {

    /** Every call made on the proxied services, by name. */
    private val calls = mutableListOf<String>()
    /**
     * Links passed to navigateWithArgs, in order.
     */
    private val opened = mutableListOf<String?>()

    /**
     * Every proxy writes to the one calls log, so the order across different services can be
     * compared with indexOf.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name
            answer(method.name, args.orEmpty())
        })

    private val sheet = LogoutModalScreen("Log out?", "You will need to sign in again", "Cancel", "Log out")

    private fun viewModel(): LogoutViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The push notifications accept the change at once.
        val push = proxy(PushNotificationHandler::class.java) { name, args ->
            if (name == "updateStatus") (args[1] as () -> Unit)()
            // updateStatus runs the () -> Unit passed as its second argument straight away, and
            // every push call returns Unit.
            Unit
        }
        val userApi = proxy(UserApiService::class.java) { name, _ ->
            if (name == "logout") {
                // The backend call is logged under its own label, next to the raw "logout" name.
                // This keeps it apart from the ScreenRepository's "logout" call that loads the
                // sheet.
                calls += "backend logout"
                // The next link in this response is what the view model must open once logout
                // ends.
                ApiResponse(NextLinkResponse("/welcome", null), Metadata(null))
            } else null
        }
        val authentication = AuthenticationViewModel(
            push,
            RegistrationRepository(userApi, RecaptchaVerifier(proxy(AnalyticsStore::class.java), it.rallenex.rallenex.app.Application(), Recaptcha)),
            AccountSession(AccountManager.get(context), "it.rallenex", null),
            proxy(ScreenDataStore::class.java) { _, _ -> Unit },
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java) { _, _ -> Unit }, Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            proxy(EventTracker::class.java) { _, _ -> Unit },
            Dispatchers.Unconfined,
        )
        val screens = proxy(ScreenRepository::class.java) { name, _ -> if (name == "logout") Resource.success(sheet) else null }
        val navigator = proxy(AppNavigator::class.java) { name, args ->
            if (name == "navigateWithArgs") opened += args[0] as String?
            null
        }
        return LogoutViewModel(authentication, navigator, ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined))
    }

    @Test
    fun confirmingSignsOutAtTheBackendAndOpensItsNextLink() {
        val logout = viewModel()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling loads the sheet, so the state holds the LogoutModalScreen returned by the stub.
        assertEquals(sheet, logout.screenState.value)

        logout.logout()
        shadowOf(Looper.getMainLooper()).idle()

        // Push off first; once accepted, the push token is dropped and the backend session closed.
        assertTrue(calls.indexOf("updateStatus") < calls.indexOf("deleteInstanceToken"))
        // indexOf gives the first occurrence, so each check compares the first updateStatus with
        // the first token deletion or backend logout.
        assertTrue(calls.indexOf("updateStatus") < calls.indexOf("backend logout"))
        // The cached pages of the signed-in user are forgotten and the tracking flushed.
        assertTrue("clear" in calls && "flush" in calls)
        assertEquals(listOf("/welcome"), opened)
    }
}
