/*
 * Exercises the same choice without any views. The view model is built directly, the fragment only
 * holds it, and a CountryClickListener is fired for the second country. The resulting alert event
 * carries the message, the button label and the action. Only invoking that action stores the
 * country and resets navigation through the recorded navigator.
 */
package it.rallenex.rallenex.feature.country

import android.view.View
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.feature.country.CountryClickListener
import app.feature.country.CountrySelectionViewModel
import app.navigation2.AppNavigator
import app.navigation2.ResetNavigation
import app.resource.Success
import app.screen.ScreenRepository
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.screen.Country
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/**
 * Choosing the country: a tapped country asks to confirm with the screen's message naming it, and
 * only the confirmation stores the country and restarts the app's navigation.
 */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionTest {

    private val navigations = mutableListOf<Any?>()

    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun aConfirmedCountryIsStoredAndTheAppRestarts() {
        // The require makes any other repository call fail the test with its name.
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getCountrySelection") { "not used: $name" }
            Success(
                CountrySelectionScreen(
                    "Country",
                    listOf(Country("it", "https://flags/it.png", "Italia"), Country("es", "https://flags/es.png", "España")),
                    "Switch to %s?", "Continue", "Cancel"
                )
            )
        }
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao> { _, _ -> null }, Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        // vm.screen is read right after construction, which relies on the Unconfined dispatchers
        // having finished the load by then.
        val vm = CountrySelectionViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle(),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            storage,
            service<AppNavigator> { name, args ->
                if (name == "navigateToRoute") navigations += args[0]
                null
            }
        )
        // The fragment is never attached; it only carries the view model for the listener.
        val fragment = CountrySelectionFragment().apply { countryListAdapter = vm }

        // countries[1] is España. A bare View serves as the click source.
        CountryClickListener(fragment, vm.screen.value!!.countries[1]).onClick(View(RuntimeEnvironment.getApplication()))

        val alert = vm.countryEvent.value!!.data
        // The format's %s takes the country's name, so "Switch to %s?" becomes "Switch to
        // España?".
        assertEquals("Switch to España?", alert.message)
        assertEquals("Continue", alert.buttonLabel)
        // Tapping alone navigates nowhere.
        assertTrue(navigations.isEmpty())

        // Only the confirm action stores the country and resets.
        alert.action!!.invoke()

        assertEquals("es", storage.storage.store["country"]?.value)
        assertEquals("reset", (navigations.single() as ResetNavigation).route)
    }
}
