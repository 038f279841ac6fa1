/*
 * Builds a RegistrationViewModel from reflection proxies and real delegates, lets it load its page
 * on the Robolectric main looper, then checks its state and the links its two buttons open. The
 * proxy helper turns an interface into an object whose calls all go to one lambda keyed by method
 * name. The navigator proxy records navigateWithArgs links in opened, and the screen repository
 * proxy answers getRegistration with the Resource each test picks. Each test calls idle after
 * building the view model, so work posted to the main looper has run before state is read.
 */
package app.ui.screens

import analytics.UserTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.resource.Resource
import app.screen.ScreenRepository
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.screen.RegistrationScreen
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The registration page: it loads its texts, offers the social sign-ups the app enables, and its
 * two buttons open the email registration and the login.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    /** The links the page opened, in order. */
    private val opened = mutableListOf<String?>()

    /**
     * Every call on the returned object goes to answer with the method name and its arguments. A
     * null args array, as for a no-argument method, becomes an empty one. The default answer
     * returns null for every call, and a null answer to a method with a primitive return type
     * makes the proxy throw.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * Only navigateWithArgs is recorded, with its first argument taken as the link; every other
     * navigator call returns null and leaves no trace.
     */
    private val navigator = proxy(AppNavigator::class.java) { name, args ->
        if (name == "navigateWithArgs") opened += args[0] as String?
        null
    }

    /**
     * The two link fields are what the buttons must open: emailRegistrationLink for onSignUp and
     * loginLink for onSignIn, as the first test's expected list shows.
     */
    private val page = RegistrationScreen(
        title = "Sign up",
        message = "Create your account",
        socialRegistrationMessage = "Sign up with",
        or = "or",
        emailRegistration = "Sign up with email",
        emailRegistrationLink = "/registration/email",
        login = "Already registered?",
        loginButton = "Log in",
        loginLink = "/login",
    )

    /**
     * Every dispatcher given here is Unconfined, so coroutines started by the delegates begin on
     * the calling thread.
     */
    private fun viewModel(answer: Resource<RegistrationScreen>): RegistrationViewModel {
        // Any repository method other than getRegistration returns null.
        val screens = proxy(ScreenRepository::class.java) { name, _ -> if (name == "getRegistration") answer else null }
        // A real InitDataViewModel over a proxied tracker and storage DAO; its
        // isFacebookLoginEnabled flag is set to false after construction and before the
        // registration view model is built from it.
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        ).apply { isFacebookLoginEnabled = false }
        // The SavedStateHandle is empty, so the view model receives no navigation arguments.
        return RegistrationViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            navigator,
            initData,
            SavedStateHandle(),
        )
    }

    /**
     * Runs the tasks queued on the Robolectric main looper, so posted work completes before
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theLoadedPageOpensEmailRegistrationAndLogin() {
        val registration = viewModel(Resource.success(page))
        idle()

        assertEquals(page, registration.state.screen)
        // Facebook is switched off in the app's init data; Google and Apple stay offered.
        assertFalse(registration.state.isFacebookEnabled)
        assertTrue(registration.state.isGoogleEnabled && registration.state.isAppleEnabled)

        // Sign-up is pressed before sign-in, so the recorded links must appear in that order.
        registration.onSignUp()
        registration.onSignIn()

        assertEquals(listOf("/registration/email", "/login"), opened)
    }

    @Test
    fun aPageThatFailedToLoadOpensNothing() {
        val registration = viewModel(Resource.error(IOException("offline")))
        idle()

        // With an error resource the screen stays null, and both buttons are then expected to open
        // nothing.
        assertNull(registration.state.screen)
        registration.onSignUp()
        registration.onSignIn()

        assertTrue(opened.isEmpty())
    }
}
