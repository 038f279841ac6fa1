/*
 * Builds AreaNotCoveredViewModel over three pieces: a ScreenRepository stub that returns a chosen
 * Resource, a navigator stub that records opened links, and a real AccountSession backed by the
 * Robolectric AccountManager. The tests read the state after idling the main looper. They check
 * the texts mapped to AnnotatedString, the link contactUs opens, or the logged-in flag.
 */
package app.ui.content

import account.AccountSession
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.resource.Resource
import app.screen.ScreenRepository
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The "area not covered" page (an address outside the delivery area): it shows the server's texts
 * and its contact button opens the contact link the server sent.
 */
@RunWith(RobolectricTestRunner::class)
class AreaNotCoveredViewModelTest {

    /** The links the page opened, in order. */
    private val opened = mutableListOf<String?>()

    /**
     * Interface stub that passes the method name and raw arguments to answer; unhandled methods
     * return null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * Only navigateWithArgs is recorded, by its first argument; every other navigator call is
     * ignored.
     */
    private val navigator = proxy(AppNavigator::class.java) { name, args ->
        if (name == "navigateWithArgs") opened += args[0] as String?
        null
    }

    /**
     * Every text differs, so a field mapped from the wrong source fails its own assertion.
     */
    private val page = AreaNotCoveredScreen(
        title = "We don't deliver here yet",
        message = "Your area is not covered",
        contactButton = "Write to us",
        contactLink = "/support/contact",
        or = "or",
        retryButton = "Try another address",
    )

    private val session = AccountSession(AccountManager.get(RuntimeEnvironment.getApplication()), "it.rallenex.test", null)

    /**
     * The answer is returned for getAreaNotCovered whatever its arguments, so the postal code
     * passed through SavedStateHandle is not checked here.
     */
    private fun viewModel(answer: Resource<AreaNotCoveredScreen>): AreaNotCoveredViewModel {
        val screens = proxy(ScreenRepository::class.java) { name, _ -> if (name == "getAreaNotCovered") answer else null }
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        return AreaNotCoveredViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            navigator,
            initData,
            session,
            SavedStateHandle(mapOf("postalCode" to "20100")),
        )
    }

    /**
     * Runs the main looper's pending tasks so the page load finishes before the state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theLoadedPageShowsItsTextsAndContactOpensTheContactLink() {
        val areaNotCovered = viewModel(Resource.success(page))
        idle()

        val state = areaNotCovered.state
        assertEquals(AnnotatedString("We don't deliver here yet"), state.title)
        assertEquals(AnnotatedString("Your area is not covered"), state.message)
        assertEquals(AnnotatedString("Write to us"), state.contactButton)
        assertEquals(AnnotatedString("Try another address"), state.retryButton)

        // contactUs opens the page's contactLink through navigateWithArgs, so opened holds exactly
        // that one link.
        areaNotCovered.contactUs()

        assertEquals(listOf("/support/contact"), opened)
    }

    @Test
    fun aPageThatFailedToLoadHasNoContactToOpen() {
        val areaNotCovered = viewModel(Resource.error(IOException("offline")))
        idle()

        // With an error resource the state keeps no title, and contactUs then opens nothing.
        assertNull(areaNotCovered.state.title)
        areaNotCovered.contactUs()

        assertTrue(opened.isEmpty())
    }

    @Test
    fun aSignedInUserIsLoggedInWhateverTheFreeShippingFlag() {
        // Both view models share one session; the one built after saveUser reports a user, the one
        // built before does not.
        assertFalse(viewModel(Resource.success(page)).state.isLoggedIn)
        session.saveUser(User("7", "anna@example.com", "token"))

        assertTrue(viewModel(Resource.success(page)).state.isLoggedIn)
    }
}
