/*
 * Builds a real ForgotPasswordViewModel on reflection proxies. UserApiService answers only
 * resetPassword and records each request. ScreenRepository answers only getForgotPassword, with
 * fixed texts. AppNavigator records the targets of navigateWithArgs. Unconfined dispatchers run
 * the screen load and the reset eagerly on the test thread, so each assertion can follow its call
 * directly. The saved state starts with an email, which the view model exposes as the typed value.
 */
package app.forgotpassword

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaVerifier
import app.bridge3.ScreenViewModelDelegate
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.resource.Success
import app.screen.ScreenRepository
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The forgot-password screen: its texts load when it opens, and recovering the password either
 * follows the server's next link or shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {

    private val navigations = mutableListOf<String?>()
    private val resetRequests = mutableListOf<AuthenticationRequest>()

    /**
     * Proxy for the interface T that passes each call's method name and arguments (an empty array
     * when there are none) to answer and returns its result.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * reset supplies resetPassword's reply or throws, so each test picks success or failure.
     */
    private fun viewModel(reset: () -> ApiResponse<NextLinkResponse>): ForgotPasswordViewModel {
        val userApi = service<UserApiService> { name, args ->
            require(name == "resetPassword") { "not used: $name" }
            resetRequests += args[0] as AuthenticationRequest
            reset()
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getForgotPassword") { "not used: $name" }
            Success(ForgotPasswordScreen("Forgot password", "We send you a link", "E-mail", "Recover"))
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        return ForgotPasswordViewModel(
            RegistrationRepository(
                userApi,
                RecaptchaVerifier(service<AnalyticsStore> { _, _ -> null }, it.rallenex.rallenex.app.Application(), Recaptcha)
            ),
            service<EventTracker> { _, _ -> null },
            navigator,
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle(mapOf("email" to "anna@example.com"))
        )
    }

    @Test
    fun openingTheScreenLoadsItsTextsAndKeepsTheTypedEmail() {
        // The reset throws if it is asked, so this test also checks that opening the screen never
        // requests a reset.
        val vm = viewModel { error("not asked") }

        assertEquals("Recover", vm.screen.value?.recoverButton)
        assertEquals("anna@example.com", vm.email.value)
    }

    @Test
    fun aRecoveredPasswordFollowsTheServersNextLink() {
        // The reply's next link is "login", and a successful recovery navigates to it.
        val vm = viewModel { ApiResponse(NextLinkResponse("login", null), Metadata(null)) }

        vm.recoverPasswordClicked("anna@example.com")

        assertEquals("anna@example.com", resetRequests.single().email)
        assertEquals(listOf<String?>("login"), navigations)
    }

    @Test
    fun aFailedRecoveryShowsTheMessageAndDoesNotNavigate() {
        // resetPassword throws, so the recovery fails with this message.
        val vm = viewModel { throw IllegalStateException("No account for this e-mail") }

        vm.recoverPasswordClicked("nobody@example.com")

        // The exception's message arrives as the data of result, while errorMessage stays null.
        assertEquals("No account for this e-mail", vm.result.value?.data)
        assertNull(vm.errorMessage.value)
        assertTrue(navigations.isEmpty())
    }
}
