/*
 * Exercises the address form view model against java.lang.reflect.Proxy implementations of its
 * services and its view, so each call is either recorded or answered inside the test. The view's
 * getters supply the typed values. confirmAddress sends them through AddressNetworkRepository to
 * the SmApiService proxy, which logs each editAddress call and returns whatever the current answer
 * lambda gives. A form that is opened from a route naming only an address id goes through
 * getAddressForm instead, which always answers with the fixed form and data below. Each test idles
 * the main looper and then reads the recorded lists and the view model's observable values.
 */
package address2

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
import it.rallenex.rallenex.data.source.network.response.AddressFormResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import android.os.Looper
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Editing a saved delivery address: the form's typed fields are sent as an edit of that address,
 * and the saved address comes back to the screen that opened the form.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormViewModelTest {

    /**
     * Holds one entry per editAddress call, with every argument except the last, so a test can
     * destructure it into the address id and the address that was sent.
     */
    private val edits = mutableListOf<List<Any?>>()
    /**
     * Holds the address id that each getAddressForm call asked for, in order; the route test
     * expects exactly one request, for "addr-1".
     */
    private val formRequests = mutableListOf<String?>()
    /**
     * Gives what editAddress returns or throws. Each save test sets it first, and the default
     * fails loudly if a save is sent where none was set up.
     */
    private var answer: () -> Any? = { error("no answer") }

    /**
     * The handler reads form and data only when it is invoked, after the instance is built, so
     * declaring them further down causes no problem.
     */
    private val sm = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        if (method.name == "getAddressForm") {
            formRequests += args[0] as String?
            return@newProxyInstance ApiResponse(AddressFormResponse(null, "addr-1", "loc-1", 1, form, data), Metadata(null))
        }
        // Only getAddressForm and editAddress are allowed; a call to any other method fails this
        // require and with it the test.
        require(method.name == "editAddress") { "not used: ${method.name}" }
        edits += args.dropLast(1)
        answer()
    } as SmApiService

    /**
     * Any call into the user service fails the test, so none of these flows may touch it.
     */
    private val user = Proxy.newProxyInstance(UserApiService::class.java.classLoader, arrayOf(UserApiService::class.java)) { _, method, _ ->
        error("not used: ${method.name}")
    } as UserApiService

    /**
     * Every tracking call is accepted and ignored; returning null works only for methods that have
     * no primitive return type.
     */
    private val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker

    /**
     * Each storage call throws, so the test fails if saving an address reads or writes local
     * storage through this repository.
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
     * These are the typed values the view proxy returns by getter name. getStreetNumber gives "10"
     * while the bound data holds "8", which lets the first test tell the typed value from the
     * bound one.
     */
    private val fields = mapOf<String, Any?>(
        "FirstName" to "Anna", "LastName" to "Rossi", "PhonePrefix" to "+39", "PhoneNumber" to "3331234567",
        "Address" to "Via Roma", "StreetNumber" to "10", "PostalCode" to "20121", "City" to "Milano",
        "Province" to "MI", "AddressNotes" to "Rossi", "Floor" to FloorValue("2nd", "2"), "Elevator" to false,
    )
    /**
     * Any method whose name starts with "get" answers with fields[name without "get"], or null
     * when that key is missing; every other call returns null.
     */
    private val view = Proxy.newProxyInstance(AddressFormView::class.java.classLoader, arrayOf(AddressFormView::class.java)) { _, method, _ ->
        if (method.name.startsWith("get")) fields[method.name.removePrefix("get")] else null
    } as AddressFormView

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
     * Positional data of the saved address: id "addr-1", location "loc-1", street number "8" and
     * country "IT". The country is not among the typed fields.
     */
    private val data = DeliveryAddressFormData(
        "addr-1", "loc-1", "Anna", "Rossi", "Via Roma", "8", "20121", "2", false, "Milano", "MI", "IT", "+39",
        "3331234567", null, "Rossi",
    )

    /**
     * Builds a fresh view model on Unconfined dispatchers, so launched coroutines start at once on
     * the test thread; the route defaults to an empty saved state.
     */
    private fun viewModel(route: SavedStateHandle = SavedStateHandle()): AddressFormViewModel {
        val repository = AddressNetworkRepository(sm, user, StorageRepository(unusedDao, Clock.systemUTC()))
        return AddressFormViewModel(
            UiEvents, repository, StorageViewModel(repository.preferences, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
            tracker, Dispatchers.Unconfined, NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined), route,
        )
    }

    @Test
    fun savingAnEditedAddressSendsItAndHandsTheSavedAddressBack() {
        val saved = SaveAddress(id = "addr-1", city = "Milano", address = "Via Roma", streetNumber = "10", province = "MI", postalCode = "20121")
        answer = { ApiResponse(SaveAddressResponse(saved, null), Metadata(null)) }
        val vm = viewModel()

        // Binding supplies the form, the saved data and the two ids that the edit is aimed at.
        vm.bindView(form, data, "addr-1", "loc-1")
        vm.confirmAddress(AddressFormBinder(view))
        // Runs the work posted to the main looper, so the save and its result are delivered before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the save went out twice or not at all.
        val (id, address) = edits.single()
        assertEquals("addr-1", id)
        assertEquals("loc-1", (address as SaveAddress).locationId)
        // The country is not typed on the form, so it can only come from the bound data.
        assertEquals("IT", address.country)
        // "10" is the typed street number, not the bound "8".
        assertEquals("10", address.streetNumber)
        // The saved address from the response is what the opening screen receives.
        assertEquals(saved, vm.deliveryAddress.value?.data)
    }

    @Test
    fun aRefusedSaveHandsNothingBack() {
        // The service call refuses the save by throwing an HTTP 422 with a JSON error body.
        answer = { throw retrofit2.HttpException(retrofit2.Response.error<Any>(422, "{\"error\":\"Invalid address\"}".toResponseBody())) }
        val vm = viewModel()

        vm.bindView(form, data, "addr-1", "loc-1")
        vm.confirmAddress(AddressFormBinder(view))
        shadowOf(Looper.getMainLooper()).idle()

        // The refused edit is still sent exactly once, and afterwards deliveryAddress must stay
        // empty.
        assertEquals(1, edits.size)
        assertNull(vm.deliveryAddress.value)
    }

    @Test
    fun aRouteCarryingASavedAddressSavesOverThatAddress() {
        val saved = SaveAddress(id = "addr-1", city = "Milano", address = "Via Roma", streetNumber = "10", province = "MI", postalCode = "20121")
        answer = { ApiResponse(SaveAddressResponse(saved, null), Metadata(null)) }
        // As the checkout's edit opens the form: the address form and the saved address's data.
        val vm = viewModel(
            SavedStateHandle(
                mapOf("formAddressArgs" to it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs.navType.adapter.toJson(
                    it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs(null, form, data)
                ))
            )
        )

        // There is no bindView here, so the id "addr-1" and location "loc-1" checked below can
        // only come from the form address arguments serialized into the route.
        vm.confirmAddress(AddressFormBinder(view))
        shadowOf(Looper.getMainLooper()).idle()

        val (id, address) = edits.single()
        assertEquals("addr-1", id)
        assertEquals("loc-1", (address as SaveAddress).locationId)
    }

    @Test
    fun aRouteNamingOnlyASavedAddressLoadsItsForm() {
        // As the address search opens it from the personal area (CheckAddressCoroutine).
        val route = app.navigation2.AppRoute.AddressFormRoute(formHeader = "addr-1", link = "confirm-address", args = it.rallenex.rallenex.data.model.NavigationArgs())
        // Takes the encoded value between "formAddressArgs=" and "&link=" in the built route and
        // URL-decodes it, which gives the JSON argument the route carries.
        val json = android.net.Uri.decode(route.buildRoute().substringAfter("formAddressArgs=").substringBefore("&link="))
        val vm = viewModel(SavedStateHandle(mapOf("formAddressArgs" to json)))
        // Idling lets the form load that the route started finish.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one form request is expected, for the id named in the route's header.
        assertEquals(listOf<String?>("addr-1"), formRequests)
        // The loaded form is the one the SmApiService proxy returns.
        assertEquals(form, vm.getForm())
        // Loading a form does not save anything, so there is no save result.
        assertNull(vm.saveResult.value)
    }
}
