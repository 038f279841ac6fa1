/*
 * Builds UpdateRequiredFragment by hand rather than through injection. Its fields get the app's
 * shared event objects, a reflective AppNavigator that records navigateToRoute arguments, and an
 * UpdateRequiredViewModel whose ScreenRepository returns one fixed screen. The fragment is added
 * to a bare FragmentActivity in the app theme and the looper is drained so the screen loads; the
 * title and message views are then read back. Running UpdateLinkAction must then produce exactly
 * one navigation, a UriIntentNavigation with the screen's link.
 */
package it.rallenex.rallenex.feature.splash.updaterequired

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import app.navigation2.IntentNavigation
import app.resource.Success
import app.screen.ScreenRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.updaterequired.UpdateLinkAction
import app.updaterequired.UpdateRequiredViewModel
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The update-required page: it shows the screen's title, message and button label, and its button
 * opens the screen's store link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UpdateRequiredFragmentTest.UnstartedApplication::class)
class UpdateRequiredFragmentTest {

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    /**
     * Implements interface T with java.lang.reflect.Proxy and routes every call to answer with the
     * method name and its arguments, using an empty array for calls that take none; reified is
     * what makes T's class available at run time.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun thePageShowsItsTextsAndItsButtonOpensTheStoreLink() {
        // Only getUpdateRequiredScreen is answered; every other repository method returns null.
        val screens = service<ScreenRepository> { name, _ ->
            if (name == "getUpdateRequiredScreen") {
                // The fields are positional: title, message, button label, and then the link that
                // the button must open.
                Success(UpdateRequiredScreen("Update needed", "Update the app to go on", "Update", "market://details?id=shop"))
            } else null
        }
        val navigations = mutableListOf<Any?>()
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateToRoute") navigations += args[0]
            null
        }
        val fragment = UpdateRequiredFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injectorReady = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            navigationHandler = navigator
            // Unconfined dispatchers start the loading in the calling thread, so the screen is
            // there after the idle below.
            this.navigator = UpdateRequiredViewModel(navigator, ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined))
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before create, so the fragment's layout is inflated against the app's
        // attributes.
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // drained.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Update needed", fragment.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Update the app to go on", fragment.requireView().findViewById<TextView>(R.id.message).text.toString())

        // The button's action.
        UpdateLinkAction(fragment).invoke()

        // single() also checks that the action navigated exactly once.
        assertEquals("market://details?id=shop", (navigations.single() as IntentNavigation.UriIntentNavigation).uri.toString())
    }
}
