package brivarel

import analytics.EventTracker
import android.view.ContextThemeWrapper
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
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The age/gender form's interests picker: its list shows the form's options unticked, the confirm
 * button stays off until one is ticked, and the ticked interests are what the form sends.
 */
@RunWith(RobolectricTestRunner::class)
class InterestsPickerTest {

    private val sent = mutableListOf<BrivaRelRequest>()

    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun viewModel(): BrivaRelViewModel {
        val form = BrivaRelForm(
            title = "About you", age = null, fieldDay = "DD", fieldMonth = "MM", fieldYear = "YYYY",
            gender = null, fieldMale = null, fieldFemale = null, fieldNonBinary = null, fieldPicker = "Interests",
            multiSelectionPicker = MultiSelectionPicker("Pick some", listOf("Cooking", "Wine", "Sport")),
            buttonClose = "Close", buttonConfirm = "Confirm", askLaterButton = "Later",
            flags = ValidationFlags(validateBirthday = false, validateGender = false, validatePicker = true),
            trackingOpen = null, trackingAskLater = null, trackingConfirm = null
        )
        val sm = service<SmApiService> { name, _ ->
            require(name == "getBrivaRel") { "not used: $name" }
            ApiResponse(BrivaRelResponse(form, null), Metadata(null))
        }
        val user = service<UserApiService> { name, args ->
            require(name == "updateProfile") { "not used: $name" }
            sent += args[0] as BrivaRelRequest
            ApiResponse(NextLinkResponse("/profile", null), Metadata(null))
        }
        return BrivaRelViewModel(
            ProfileServices(sm, user),
            service<EventTracker> { _, _ -> null },
            service<AppNavigator> { _, _ -> null },
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle()
        )
    }

    @Test
    fun theTickedInterestsAreWhatTheFormSends() {
        val vm = viewModel()
        val fragment = BrivaRelFragment().apply { viewModel = vm }
        val picker: PickerData = vm.picker.value!!.data!!
        // The screen's theme (the app's Material theme), as the fragment's context has it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Rallenex)
        // The picker's list, as the fragment sets it on the dropdown.
        val list = CheckableListAdapter(context, picker.options, ActionFunction2(fragment, 0)::invoke)
        val parent = FrameLayout(context)
        val rows = (0 until list.count).map { list.getView(it, null, parent) as CheckBox }

        assertEquals(listOf("Cooking", "Wine", "Sport"), rows.map { it.text.toString() })
        assertTrue(rows.none { it.isChecked })
        assertEquals(false, vm.validateForm())

        rows[1].performClick()
        rows[2].performClick()
        rows[2].performClick()

        assertEquals(true, vm.confirmEnabled.value)
        BrivaRelConfirmAction(fragment)()
        assertEquals(listOf("Wine"), sent.single().pickerSelection)
        assertEquals("/profile", vm.nextLink.value?.data)
    }
}
