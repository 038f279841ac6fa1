/*
 * Hosts BrivaRelFragment in a bare FragmentActivity under Robolectric, with a BrivaRelViewModel
 * built on reflection proxies in place of the app's services, and drives its interests dropdown
 * from start to finish. The form that SmApiService returns has three options and requires only a
 * picker choice. The fragment's dependencies are assigned by hand before it is added. After each
 * UI step the main looper is idled so posted work reaches the views. The request that is finally
 * sent is read from the list that the UserApiService proxy fills on updateProfile.
 */
package it.rallenex.rallenex.feature.profile.brivarel

import analytics.EventTracker
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.navigation.RouteClassifier
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import brivarel.CheckableListAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.ui.callbacks.BrivaRelConfirmAction
import app.user.PickerData
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import it.rallenex.rallenex.data.model.profile.MultiSelectionPicker
import it.rallenex.rallenex.data.model.profile.ValidationFlags
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.BrivaRelRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The age/gender screen's interests picker as the fragment sets it up: the dropdown lists the form's
 * options with its placeholder under the label, confirm stays off until one is ticked, and the interests
 * ticked there are what the form sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrivaRelFragmentPickerTest.UnstartedApplication::class)
class BrivaRelFragmentPickerTest {

    /**
     * Filled by the updateProfile proxy; the test expects exactly one entry after confirming.
     */
    private val sent = mutableListOf<BrivaRelRequest>()

    /**
     * Sends every call on the proxied interface to answer, with the method's name and its
     * arguments, and returns whatever answer gives back. A method with no arguments gets an empty
     * array, not null.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Only validatePicker is set, so the form's validity depends on the picker alone. There is no
     * stored birthday or gender because the response's data part is null.
     */
    private fun viewModel(): BrivaRelViewModel {
        val form = BrivaRelForm(
            title = "About you", age = null, fieldDay = "DD", fieldMonth = "MM", fieldYear = "YYYY",
            gender = null, fieldMale = null, fieldFemale = null, fieldNonBinary = null, fieldPicker = "Interests",
            multiSelectionPicker = MultiSelectionPicker("Pick some", listOf("Cooking", "Wine", "Sport")),
            buttonClose = "Close", buttonConfirm = "Confirm", askLaterButton = "Later",
            flags = ValidationFlags(validateBirthday = false, validateGender = false, validatePicker = true),
            trackingOpen = null, trackingAskLater = null, trackingConfirm = null
        )
        // Any other call fails require with an IllegalArgumentException, so an unexpected request
        // shows up as an error rather than as a quiet null.
        val sm = service<SmApiService> { name, _ ->
            require(name == "getBrivaRel") { "not used: $name" }
            ApiResponse(BrivaRelResponse(form, null), Metadata(null))
        }
        val user = service<UserApiService> { name, args ->
            require(name == "updateProfile") { "not used: $name" }
            sent += args[0] as BrivaRelRequest
            ApiResponse(NextLinkResponse("/profile", null), Metadata(null))
        }
        // Dispatchers.Unconfined runs coroutines on the calling thread until their first
        // suspension, instead of posting them elsewhere.
        return BrivaRelViewModel(
            ProfileServices(sm, user),
            service<EventTracker> { _, _ -> null },
            service<AppNavigator> { _, _ -> null },
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle()
        )
    }

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        /**
         * Overridden without calling super, so none of the start-up work of the app's Application
         * runs in this test.
         */
        override fun onCreate() {}
    }

    @Test
    fun theDropdownListsTheInterestsAndTheTickedOnesAreSent() {
        val vm = viewModel()
        val fragment = BrivaRelFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injected = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            navigationHandler = service<AppNavigator> { _, _ -> null }
            navigationHelper = RouteClassifier()
            // The test keeps this same instance as vm, so it can call validateForm directly.
            viewModel = vm
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // Set before create so the theme is in place when the fragment's views are inflated.
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        // commitNow adds the fragment into the activity's content view right away instead of
        // scheduling the transaction.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val dropdown = fragment.binding.dropdown
        assertEquals("Pick some", fragment.binding.dropdownLayout.placeholderText.toString())
        // The rows come from calling getView on the adapter directly, because the dropdown's popup
        // is never opened. Each row must be a CheckBox.
        val list = dropdown.adapter as CheckableListAdapter
        val parent = FrameLayout(dropdown.context)
        val rows = (0 until list.count).map { list.getView(it, null, parent) as CheckBox }
        assertEquals(listOf("Cooking", "Wine", "Sport"), rows.map { it.text.toString() })

        // With nothing ticked the required picker is empty, so both the view model and the confirm
        // button report not ready.
        assertEquals(false, vm.validateForm())
        assertEquals(false, fragment.binding.button.isEnabled)

        // Ticks the first row, "Cooking"; idling the looper lets the change reach the button's
        // enabled state.
        rows[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, fragment.binding.button.isEnabled)
        // Runs the confirm action against the fragment, as pressing confirm would, which sends the
        // form through updateProfile.
        BrivaRelConfirmAction(fragment)()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no request, or more than one, was sent.
        assertEquals(listOf("Cooking"), sent.single().pickerSelection)
    }
}
