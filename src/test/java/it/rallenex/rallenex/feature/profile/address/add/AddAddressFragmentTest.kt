/*
 * Tests the address form screen. Its view model sits on a real AddressNetworkRepository, whose SM
 * API proxy accepts only editAddress and whose user API and DAO fail on any call. The fragment is
 * added to a FragmentActivity with its injected fields set by hand. Only once the fragment is
 * showing is the form bound to the view model; the widget's back action then saves. Checks cover
 * the edit call's arguments, the activity-scoped save result and a single popBackStack. A second
 * test checks that disabling the elevator and floor disables their views.
 */
package it.rallenex.rallenex.feature.profile.address.add

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.address2.AddressFormBinder
import app.address2.AddressFormView
import app.address4.AddressFormViewModel
import app.bridge3.NetworkStatusDelegate
import app.storage.StorageViewModel
import app.storage3.StorageValue
import app.store.events.StorageRepository
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.data.model.address.FloorValue
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.SaveAddressResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import android.os.Looper
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.address4.AddressSaveViewModel
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.R
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The address form screen (routes address-form / address-form-modal): the form's view model fills
 * the form; saving sends the typed address, hands the saved address to the activity's address
 * results and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AddAddressFragmentTest.UnstartedApplication::class)
class AddAddressFragmentTest {

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        /**
         * An empty onCreate keeps the app's Application class but runs none of its start-up.
         */
        override fun onCreate() {}
    }

    /**
     * The arguments of each editAddress call.
     */
    private val edits = mutableListOf<List<Any?>>()
    /**
     * The name of each navigator method called.
     */
    private val navigations = mutableListOf<String>()
    /**
     * The address the API answers with, which must reach the activity's address results unchanged.
     */
    private val saved = SaveAddress(id = "addr-1", city = "Milano", address = "Via Roma", streetNumber = "8", province = "MI", postalCode = "20121")

    /**
     * Any SM API method other than editAddress fails the test.
     */
    private val sm = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        require(method.name == "editAddress") { "not used: ${method.name}" }
        // dropLast(1) removes the suspend continuation, leaving the address id and the address.
        edits += args.dropLast(1)
        ApiResponse(SaveAddressResponse(saved, null), Metadata(null))
    } as SmApiService
    /**
     * The user API must not be called at all.
     */
    private val user = Proxy.newProxyInstance(UserApiService::class.java.classLoader, arrayOf(UserApiService::class.java)) { _, method, _ ->
        error("not used: ${method.name}")
    } as UserApiService

    /**
     * Tracking calls are accepted and return null.
     */
    private val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker

    /**
     * Every DAO method fails, so any storage access that reaches the database breaks the test.
     */
    private val unusedDao = object : app.dao.StorageDao {
        override fun delete(value: StorageValue) = error("not used")
        override fun get(name: String): androidx.lifecycle.LiveData<StorageValue> = error("not used")
        override fun findByName(name: String?): StorageValue? = error("not used")
        override suspend fun deleteByName(name: String?): StorageValue? = error("not used")
        override fun observeByName(name: String): Flow<StorageValue?> = error("not used")
        override fun upsert(value: StorageValue) = error("not used")
        override suspend fun saveSuspend(value: StorageValue) = error("not used")
    }

    /**
     * Form labels with two floor choices, whose values are "0" and "2". No fields are hidden or
     * disabled.
     */
    private val form = DeliveryAddressForm(
        modalTitle = "Edit address", addressInfoTitle = "Address", fieldFirstName = "First name", fieldLastName = "Last name",
        fieldAddress = "Address", fieldStreetNumber = "No.", fieldPostalCode = "Postal code", fieldFloor = "Floor",
        fieldElevator = emptyList(), fieldCity = "City", fieldProvince = "Province", fieldPhoneNumber = "Phone",
        fieldAddressNotes = "Doorbell", floorValues = listOf(FloorValue("Ground", "0"), FloorValue("2nd", "2")),
        elevatorTooltip = null, fieldElevatorYes = emptyList(), fieldElevatorNo = emptyList(),
        requiredDisclaimer = "* required", buttonSave = "Save", buttonCancel = "Cancel", buttonDelete = null,
        errorRequiredField = "Required", fieldsToHide = emptyList(), fieldsToDisable = emptyList(),
    )
    /**
     * The address being edited. Its floor "2" is one of the form's floor values.
     */
    private val data = DeliveryAddressFormData(
        "addr-1", "loc-1", "Anna", "Rossi", "Via Roma", "8", "20121", "2", false, "Milano", "MI", "IT", "+39",
        "3331234567", null, "Rossi",
    )

    @Test
    fun savingTheFormHandsTheAddressOnAndClosesTheScreen() {
        // The storage view model below reuses the repository's preferences.
        val repository = AddressNetworkRepository(sm, user, StorageRepository(unusedDao, Clock.systemUTC()))
        val vm = app.address4.AddressFormViewModel(
            UiEvents, repository, StorageViewModel(repository.preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            tracker, Dispatchers.Unconfined, NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined), SavedStateHandle(),
        )
        // Opened without route arguments the form reports itself done; this one is filled below.
        vm.saveResult.value?.handleContent({})
        val fragment = AddAddressFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injected = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            // Records only the method name and returns null for every navigator call.
            navigationHandler = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { _, method, _ ->
                navigations += method.name
                null
            } as AppNavigator
            navigationHelper = app.navigation.RouteClassifier()
            // The fragment reads the form and its save result from this view model.
            addressArgsHolder = vm
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        val activity = controller.get()
        // commitNow attaches the fragment at once, and the idle runs the work it posts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The form is bound only after the fragment is showing, for address id addr-1 at location
        // loc-1. The idle then lets the widget render the data.
        vm.bindView(form, data, "addr-1", "loc-1")
        shadowOf(Looper.getMainLooper()).idle()
        // The form's save (its back action confirms the typed address).
        val widget = fragment.requireView().requireViewById<it.rallenex.rallenex.feature.address.form.AddressFormWidget>(R.id.address_form)
        assertEquals("Via Roma", widget.address.toString())
        // The stored floor is one of the form's floors, so its elevator answer is asked and kept.
        assertEquals(false, widget.elevator)
        // Runs the save.
        widget.onBackPressed!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one edit is made, its two arguments being the id and the address.
        val (id, address) = edits.single()
        assertEquals("addr-1", id)
        assertEquals("Via Roma", (address as SaveAddress).address)
        assertEquals("8", address.streetNumber)
        // ViewModelProvider(activity) returns the activity-scoped instance the screen posted to,
        // whose result must equal the API's answer.
        assertEquals(saved, ViewModelProvider(activity)[AddressSaveViewModel::class.java].addResult.value?.data)
        // The only navigation is closing the screen.
        assertEquals(listOf("popBackStack"), navigations)
    }

    @Test
    fun lockedElevatorAndFloorCannotBeChanged() {
        // The theme is set before setup(), which runs the activity through create, start and
        // resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_Rallenex) }.setup().get()
        val widget = it.rallenex.rallenex.feature.address.form.AddressFormWidget(activity, null)
        // What the form filler does for a form listing field_elevator and field_floor as disabled.
        widget.disableElevator()
        widget.disableFloor()

        // Both elevator answers and the floor field must be disabled.
        assertFalse(widget.findViewById<android.view.View>(R.id.address_form_elevator_yes).isEnabled)
        assertFalse(widget.findViewById<android.view.View>(R.id.address_form_elevator_no).isEnabled)
        assertFalse(widget.findViewById<android.view.View>(R.id.address_form_floor_field).isEnabled)
    }
}
