/*
 * Checks SplashViewModel with a real ScreenViewModelDelegate, StorageViewModel and
 * NavigationHandler over proxied ScreenRepository and StorageDao. The screen proxy answers
 * getSplash with the page, and the DAO proxy returns a stored country row only when the test gives
 * a country. splash() runs the main looper until the stored country has been read or about a
 * second has passed. proceed and login push destinations onto the navigator, and lastDestination
 * reads the latest one.
 */
package app.splash

import android.os.Looper
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.navigation2.AppRoute
import app.navigation2.NavigationHandler
import app.resource.Success
import app.screen.ScreenRepository
import app.storage.StorageViewModel
import app.storage3.StorageValue
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.screen.SplashScreen
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

/**
 * The splash page's buttons: "proceed" goes through the country selection until a country is
 * stored, then straight to the page's proceed link; "login" opens its login link.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    /**
     * A real handler; the tests read where navigation went from its destinations.
     */
    private val navigator = NavigationHandler()

    private val page = SplashScreen(
        title = "Benvenuto", proceed = "Procedi", or = "oppure", proceedButton = "Inizia",
        proceedLink = "locations/12", loginButton = "Accedi", loginLink = "login",
    )

    /**
     * Answers each interface call by method name and arguments; a call without arguments gets an
     * empty array.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args.orEmpty()) })

    private fun splash(storedCountry: String?): SplashViewModel {
        // Any other ScreenRepository method returns null.
        val screens = proxy(ScreenRepository::class.java) { name, _ -> if (name == "getSplash") Success(page) else null }
        val dao = proxy(StorageDao::class.java) { name, args ->
            if (name == "findByName" && args[0] == "country" && storedCountry != null) {
                // A row stamped with the current UTC time.
                StorageValue("country", storedCountry, OffsetDateTime.now(Clock.systemUTC()))
            } else null
        }
        val storage = StorageViewModel(
            StorageRepository(dao, Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
        )
        val viewModel = SplashViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined), storage, navigator,
            Dispatchers.Unconfined,
        )
        // The stored country is read off the main thread after the page has loaded.
        repeat(40) {
            // Up to 40 rounds of idle plus 25 ms, about one second in all.
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null statusMessage is the sign that the stored country has been read.
            if (storedCountry != null && viewModel.statusMessage != null) return viewModel
            Thread.sleep(25)
        }
        // Without a country nothing ends the loop early, so the whole wait runs.
        return viewModel
    }

    /**
     * The data of the latest destination, or null if none has been sent.
     */
    private fun lastDestination() = navigator.destinations().value?.data

    @Test
    fun withoutAStoredCountryProceedOpensTheCountrySelectionFirst() {
        val viewModel = splash(storedCountry = null)
        // The page came from getSplash before proceed is called.
        assertEquals(page, viewModel.screenData.value)

        viewModel.proceed()

        // buildRoute gives the route text; the next link is URL-encoded, so its slash becomes %2F.
        val built = (lastDestination() as AppRoute.CountrySelectionRoute).buildRoute()
        assertTrue(built, built.startsWith("country-selection?"))
        assertTrue(built, built.contains("nextLink=locations%2F12"))
    }

    @Test
    fun withAStoredCountryProceedOpensTheProceedLinkAndLoginTheLoginLink() {
        val viewModel = splash(storedCountry = "it")

        viewModel.proceed()
        // With a country stored, the proceed link locations/12 leads to a HubRoute.
        assertTrue(lastDestination() is AppRoute.HubRoute)

        viewModel.login()
        assertTrue(lastDestination() is AppRoute.LoginRoute)
    }
}
