/*
 * Runs CheckAddressCoroutine against a SearchAddressViewModel built from the real address and
 * places repositories over proxy services. Only checkAddress and getSearchAddress answer; every
 * other service method throws, so a test fails if the flow touches something it should not. The
 * navigator proxy records each call's name and arguments in navigations. Unconfined dispatchers
 * start the screen load and the check on the test thread inside runBlocking, so the state and the
 * navigations can be asserted right after the coroutine is invoked.
 */
package address

import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.callbacks2.PlacesNetworkRepository
import app.dao.StorageDao
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.resource.Success
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.libraries.places.api.net.PlacesClient
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import it.rallenex.rallenex.data.source.network.GoogleMapsApiService
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.IdResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock
import retrofit2.HttpException
import retrofit2.Response

/**
 * The search-address screen's check of the position picked on the map: a delivered address goes on
 * to its confirmation; an address outside the delivery area (HTTP 417) opens the area-not-covered
 * screen for its postal code; any other failure shows the screen's not-found text.
 */
@RunWith(RobolectricTestRunner::class)
class CheckAddressCoroutineTest {

    /**
     * Each pair holds the navigator method name and its argument list, in call order.
     */
    private val navigations = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The reified type supplies the interface to implement. args is null for methods without
     * parameters, so answer always gets an array.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * check gives checkAddress its outcome. It either returns the response or throws from inside
     * the proxy, which reaches the repository as the call's failure.
     */
    private fun viewModel(check: () -> Any?): SearchAddressViewModel {
        val sm = service<SmApiService> { name, _ ->
            require(name == "checkAddress") { "not used: $name" }
            // For a suspend method, the proxy returning a value directly is taken by the caller as
            // an immediate result, so the call never suspends.
            check()
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getSearchAddress") { "not used: $name" }
            // The fourth text is the not-found message that the failure test expects to see as the
            // TextChanged query.
            Success(SearchAddressScreen("Where do we deliver?", "Confirm", "Move the map", "We could not find this address"))
        }
        val navigator = service<AppNavigator> { name, args ->
            navigations += name to args.toList()
            null
        }
        return SearchAddressViewModel(
            service<FusedLocationProviderClient> { name, _ -> error("not used: $name") },
            app.address.AddressNetworkRepository(
                sm,
                service<UserApiService> { name, _ -> error("not used: $name") },
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            PlacesNetworkRepository(
                service<PlacesClient> { name, _ -> error("not used: $name") },
                service<GoogleMapsApiService> { name, _ -> error("not used: $name") },
            ),
            navigator,
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            SavedStateHandle(),
        )
    }

    /**
     * MapsAddress is created empty and then filled with a full Milan street address and its
     * coordinates.
     */
    private fun milan() = MapsAddress(null, null, null).apply {
        address = "Via Roma"
        streetNumber = "12"
        city = "Milano"
        postalCode = "20121"
        shortProvince = "MI"
        country = "IT"
        lat = 45.46
        lng = 9.19
    }

    @Test
    fun aDeliveredAddressGoesOnToItsConfirmation() = runBlocking {
        val vm = viewModel { ApiResponse(IdResponse("location-7"), Metadata(null)) }

        CheckAddressCoroutine(vm, milan())()

        // The navigator is reset before the confirmation route is pushed, and this order is
        // asserted.
        assertEquals(listOf("reset", "navigateToRoute"), navigations.map { it.first })
        assertTrue(navigations.last().second.single() is AppRoute.ConfirmAddressRoute)
    }

    @Test
    fun anAddressOutsideTheAreaOpensAreaNotCovered() = runBlocking {
        // Response.error with status 417 and this JSON body builds the HttpException the
        // repository sees for an address outside the area.
        val body = """{"error":"Not covered"}""".toResponseBody("application/json".toMediaType())
        val vm = viewModel { throw HttpException(Response.error<Any>(417, body)) }

        CheckAddressCoroutine(vm, milan())()

        // Here exactly one navigation happens, with no reset before it, and its single argument is
        // the area-not-covered route.
        assertTrue(navigations.single().second.single() is AppRoute.AreaNotCoveredRoute)
    }

    @Test
    fun anyOtherFailureShowsTheNotFoundText() = runBlocking {
        // A failure that is not an HttpException, so it does not fall under the 417 case.
        val vm = viewModel { throw IllegalStateException("timeout") }

        CheckAddressCoroutine(vm, milan())()

        // No navigator method is called at all on this path.
        assertTrue(navigations.isEmpty())
        // The screen's own load left its HideScreenError pending before the check ran.
        val event = vm.state.value.events.filterIsInstance<AddressEvent.TextChanged>().single()
        // The event's query is the getSearchAddress screen's fourth text, which shows the screen's
        // texts were loaded before the check failed.
        assertEquals("We could not find this address", event.query)
    }
}
