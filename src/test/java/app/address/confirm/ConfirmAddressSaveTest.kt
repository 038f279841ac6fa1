/*
 * Runs the confirm-address save through ClickActionCallback kind 1 on a view model whose services
 * are reflective proxies. saveAddress records the SaveAddress it receives and echoes it back with
 * a store-list link, and navigateWithArgs records the path it is given. The saved state supplies
 * the route's location args (loc-1) and the map pick as geocoding JSON. Each test compares the
 * single saved address, and sometimes the navigations, against that pick.
 */
package app.address.confirm

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.model.address.SelectedAddress
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.SaveAddressResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock
import ui.labels.ClickActionCallback

/**
 * The address confirmation's save button (as the screen wires it: ClickActionCallback kind 1): the
 * confirmed address is saved for the route's location with the map's coordinates while the street
 * and number are the map's, and the answer's store list is opened; an edited street drops the
 * coordinates.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmAddressSaveTest {

    /**
     * Every SaveAddress passed to saveAddress, in call order; both tests expect exactly one.
     */
    private val saved = mutableListOf<SaveAddress>()
    /**
     * The first argument of each navigateWithArgs call, in order.
     */
    private val navigations = mutableListOf<String?>()

    /**
     * Builds a proxy of T that hands each call's method name and arguments to answer. A call with
     * no arguments receives an empty array instead of null.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    // The map's pick as the search screen hands it over (Google's geocoding shape).
    private val mapAddress = """{"formatted_address":"Via Roma 12, Milano","address_components":[
        {"long_name":"Via Roma","short_name":"Via Roma","types":["route"]},
        {"long_name":"12","short_name":"12","types":["street_number"]},
        {"long_name":"20121","short_name":"20121","types":["postal_code"]},
        {"long_name":"Milano","short_name":"Milano","types":["locality"]},
        {"long_name":"Milano","short_name":"MI","types":["administrative_area_level_2"]},
        {"long_name":"Italia","short_name":"IT","types":["country"]}],
        "geometry":{"location":{"lat":45.46,"lng":9.19}}}"""

    /**
     * Builds a new view model with new collaborators on each call. The screen repository answers
     * every request with an ErrorResource, and the user service and DAO throw on any call.
     */
    private fun viewModel(): ConfirmAddressViewModel {
        val sm = service<SmApiService> { name, args ->
            require(name == "saveAddress") { "not used: $name" }
            // The address to save is the second argument of saveAddress.
            val address = args[1] as SaveAddress
            saved += address
            // The echoed address carries storeListLink /locations/loc-1/stores, the one navigation
            // the first test expects.
            ApiResponse(SaveAddressResponse(address.copy(storeListLink = "/locations/loc-1/stores"), null), Metadata(null))
        }
        // Every navigator call returns null; only navigateWithArgs paths are recorded.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // All delegates use Dispatchers.Unconfined, so coroutines the click starts run in the
        // calling thread up to their first suspension point.
        return ConfirmAddressViewModel(
            ScreenViewModelDelegate(
                service<ScreenRepository> { _, _ -> ErrorResource<Any>(IllegalStateException("no texts")) },
                Dispatchers.Unconfined,
                Dispatchers.Unconfined,
            ),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AddressNetworkRepository(
                sm,
                service<UserApiService> { name, _ -> error("not used: $name") },
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            service<EventTracker> { _, _ -> null },
            navigator,
            SavedStateHandle(
                mapOf(
                    "locationArgs" to LocationArgs.navType.adapter.toJson(LocationArgs("loc-1")),
                    "map_address" to mapAddress,
                )
            ),
        )
    }

    @Test
    fun theConfirmedAddressIsSavedWithTheMapsPositionAndOpensTheStoreList() {
        val vm = viewModel()

        // Street "Via Roma" and number "12" match the map pick. The SelectedAddress carries no
        // province, country or coordinates.
        ClickActionCallback(1, vm, SelectedAddress("Via Roma", "12", "Milano", "20121", null)).invoke()

        val address = saved.single()
        assertEquals("loc-1", address.locationId)
        assertEquals("Via Roma", address.address)
        assertEquals("12", address.streetNumber)
        assertEquals("Milano", address.city)
        // "MI" comes from the short_name of the map's administrative_area_level_2 component, and
        // "IT" from the country component's short_name.
        assertEquals("MI", address.province)
        assertEquals("20121", address.postalCode)
        assertEquals("IT", address.country)
        // A delta of 0.0 requires exact equality with the geometry's 45.46 and 9.19.
        assertEquals(45.46, address.lat!!, 0.0)
        assertEquals(9.19, address.lng!!, 0.0)
        assertEquals(listOf<String?>("/locations/loc-1/stores"), navigations)
    }

    @Test
    fun anEditedStreetNumberIsSavedWithoutTheMapsPosition() {
        val vm = viewModel()

        // Number "14" differs from the map's "12", so the save leaves lat and lng null while still
        // using "14".
        ClickActionCallback(1, vm, SelectedAddress("Via Roma", "14", "Milano", "20121", null)).invoke()

        val address = saved.single()
        assertEquals("14", address.streetNumber)
        assertNull(address.lat)
        assertNull(address.lng)
    }
}
