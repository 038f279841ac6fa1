/*
 * Builds an AddressPickerViewModel whose services are reflective proxies. getAddresses returns two
 * saved addresses (a1 on Via Roma, a2 on Via Po), getAddressPicker returns the screen texts and
 * add link, and navigateWithArgs records its path. The route's optional type reaches the view
 * model through CommonArgs serialized into the saved state. The tests read vm.state straight after
 * construction, with every delegate on Dispatchers.Unconfined, and then call the select and add
 * handlers.
 */
package app.address3

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.navigation2.AppNavigator
import app.resource.Success
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.Address
import it.rallenex.rallenex.data.model.screen.AddressPickerScreen
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.SavedAddressResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * The delivery address picker: it lists the customer's saved addresses with the first one chosen,
 * titled for click & collect when the route asks for it; picking an address opens its store list,
 * the add button opens the screen's add-address link.
 */
@RunWith(RobolectricTestRunner::class)
class AddressPickerViewModelTest {

    /**
     * The first argument of each navigateWithArgs call, in call order.
     */
    private val navigations = mutableListOf<String?>()

    /**
     * Builds a proxy of T that passes each call's method name and arguments, never null, to
     * answer.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Derives the location id and store-list link from id. For example, address("a2", "Via Po")
     * gives "loc-a2" and "/locations/loc-a2/stores", the first path the navigation test expects.
     */
    private fun address(id: String, street: String) = Address(
        id, null, null, null, street, "1", "Milano", "MI", "20121", "IT", 45.46, 9.19, "loc-$id",
        "/locations/loc-$id/stores", "$street 1, Milano", null
    )

    /**
     * A null type leaves NavigationArgs empty; otherwise its map holds "type" set to the given
     * value.
     */
    private fun viewModel(type: String?): AddressPickerViewModel {
        val sm = service<SmApiService> { name, _ ->
            require(name == "getAddresses") { "not used: $name" }
            // Any service call other than getAddresses fails the require, and the addresses come
            // back in this order.
            ApiResponse(SavedAddressResponse(listOf(address("a1", "Via Roma"), address("a2", "Via Po"))), Metadata(null))
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getAddressPicker") { "not used: $name" }
            // From the tests, "Deliver to" is the default title, "Pick up near" the click &
            // collect title and "/search-address" the add button's link.
            Success(AddressPickerScreen("Deliver to", "Pick up near", "Add address", "/search-address"))
        }
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // CommonArgs is stored as JSON under "commonArgs", using its own navType adapter.
        val args = CommonArgs("address-picker", NavigationArgs(if (type == null) emptyMap() else mapOf("type" to type)))
        return AddressPickerViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AddressNetworkRepository(
                sm,
                service<UserApiService> { name, _ -> error("not used: $name") },
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            service<EventTracker> { _, _ -> null },
            navigator,
            SavedStateHandle(mapOf("commonArgs" to CommonArgs.navType.adapter.toJson(args)))
        )
    }

    @Test
    fun theSavedAddressesAreListedWithTheFirstChosen() {
        val vm = viewModel(null)

        assertEquals("Deliver to", vm.state.title.text)
        // The listed ids keep the order of the service's answer.
        assertEquals(listOf("a1", "a2"), vm.state.addresses.map { it.id })
        assertEquals("a1", vm.state.selectedAddressId)
    }

    @Test
    fun clickAndCollectGetsItsOwnTitle() {
        // Only the type "click_and_collect" switches the title to the click & collect text.
        assertEquals("Pick up near", viewModel("click_and_collect").state.title.text)
    }

    @Test
    fun pickingAnAddressOpensItsStoresAndAddingOpensTheSearch() {
        val vm = viewModel(null)

        // addresses[1] is a2, so its link /locations/loc-a2/stores is opened.
        vm.onAddressSelect(vm.state.addresses[1])
        vm.onAddButtonClick()

        // The paths appear in the order the handlers were called.
        assertEquals(listOf<String?>("/locations/loc-a2/stores", "/search-address"), navigations)
    }
}
