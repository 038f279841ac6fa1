/*
 * Runs the real CountrySelectionFragment in a FragmentActivity, under an Application whose
 * start-up is skipped. The fields that injection would fill are set by hand. A repository proxy
 * returns a two-country screen, storage sits on a DAO proxy that answers null, and a navigator
 * proxy records route navigations. The test checks the listed names, that tapping a row only opens
 * a dialog, and that the dialog's positive button stores the country code and resets navigation.
 */
package it.rallenex.rallenex.feature.country

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.feature.country.CountrySelectionViewModel
import app.navigation.RouteClassifier
import app.navigation2.AppNavigator
import app.navigation2.ResetNavigation
import app.resource.Success
import app.screen.ScreenRepository
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.Country
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Clock

/**
 * The country selection screen: it lists the screen's countries; tapping one asks to confirm, and
 * the confirmation stores the country and restarts the app's navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CountrySelectionFragmentTest.UnstartedApplication::class)
class CountrySelectionFragmentTest {

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        /**
         * An empty onCreate keeps the app's Application class but runs none of its start-up.
         */
        override fun onCreate() {}
    }

    /**
     * The first argument of each navigateToRoute call, in call order.
     */
    private val navigations = mutableListOf<Any?>()

    /**
     * Proxies an interface so that every method is answered by the lambda with its name and
     * arguments; a method without arguments gets an empty array.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun aTappedCountryIsConfirmedThenStored() {
        // Every repository method answers with the same Success screen. It lists "it" then "es",
        // has the message format "Switch to %s?" and carries confirm and cancel labels.
        val screens = service<ScreenRepository> { _, _ ->
            Success(
                CountrySelectionScreen(
                    "Country",
                    listOf(Country("it", "https://flags/it.png", "Italia"), Country("es", "https://flags/es.png", "España")),
                    "Switch to %s?", "Continue", "Cancel"
                )
            )
        }
        // The DAO answers null to every call. The stored country is read back from
        // storage.storage.store.
        val storage = StorageViewModel(
            StorageRepository(service<StorageDao> { _, _ -> null }, Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        )
        // Only navigateToRoute is recorded; every navigator method returns null.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateToRoute") navigations += args[0]
            null
        }
        val fragment = CountrySelectionFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injected = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            navigationHandler = navigator
            navigationHelper = RouteClassifier()
            // The view model shares the test's storage and navigator, so the assertions see what
            // it stores and where it navigates.
            countryListAdapter = CountrySelectionViewModel(
                ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
                SavedStateHandle(),
                NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
                storage,
                navigator
            )
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before create so that the views inflated later resolve its attributes.
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        // commitNow attaches the fragment at once, and the idle runs the work it posts, such as
        // loading the screen.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = fragment.binding.mainContent
        // Each row is a ViewGroup whose second child is the name's TextView, read in row order.
        val names = (0 until rows.childCount).map { ((rows.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("Italia", "España"), names)

        (rows.getChildAt(1) as LinearLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap has opened the confirmation dialog, and nothing has navigated yet.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(emptyList<Any?>(), navigations)

        // Pressing the positive button confirms the switch.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The second country's code "es" is stored, and exactly one navigation is made: a
        // ResetNavigation to "reset".
        assertEquals("es", storage.storage.store["country"]?.value)
        assertEquals("reset", (navigations.single() as ResetNavigation).route)
    }
}
