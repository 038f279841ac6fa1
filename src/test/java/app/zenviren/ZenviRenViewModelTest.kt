/*
 * Builds ZenviRenViewModel over a real AddressNetworkRepository whose SmApiService proxy accepts
 * only zenviRen, records its request, and returns or throws whatever the test's answer gives. The
 * screen repository answers every call with an error resource, so no screen texts load, and the
 * user service and storage DAO throw if called. The postal code comes from the SavedStateHandle
 * key postalCode. Every dispatcher is Unconfined, so results are in place when confirmClicked
 * returns.
 */
package app.zenviren

import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.resource.ErrorResource
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.ZenviRenRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock
import retrofit2.HttpException
import retrofit2.Response

/**
 * Keep in touch (an address outside the delivery area): the typed e-mail is signed up to the
 * newsletter for the route's postal code and the server's thank-you is shown; a refused sign-up
 * shows no thank-you.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviRenViewModelTest {

    /**
     * Each zenviRen request, in call order.
     */
    private val requests = mutableListOf<ZenviRenRequest>()

    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun viewModel(answer: () -> ApiResponse<String>): ZenviRenViewModel {
        val sm = service<SmApiService> { name, args ->
            require(name == "zenviRen") { "not used: $name" }
            // The first argument is the request; the continuation follows it.
            requests += args[0] as ZenviRenRequest
            answer()
        }
        return ZenviRenViewModel(
            ScreenViewModelDelegate(
                service<ScreenRepository> { _, _ -> ErrorResource<Any>(IllegalStateException("no texts")) },
                Dispatchers.Unconfined,
                Dispatchers.Unconfined
            ),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AddressNetworkRepository(
                sm,
                service<UserApiService> { name, _ -> error("not used: $name") },
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            SavedStateHandle(mapOf("postalCode" to "90100"))
        )
    }

    @Test
    fun theEmailIsSignedUpForThePostalCodeAndThanked() {
        val vm = viewModel { ApiResponse("We will write to you", Metadata(null)) }

        vm.confirmClicked("anna@example.com")

        // The request is expected to pair the typed e-mail with postal code 90100 from the saved
        // state.
        assertEquals(listOf(ZenviRenRequest("anna@example.com", "90100")), requests)
        assertEquals("We will write to you", vm.messageLive.value)
    }

    @Test
    fun aRefusedSignUpShowsNoThanks() {
        val body = """{"error":"Email non valida"}""".toResponseBody("application/json".toMediaType())
        // Response.error with status 422 and a JSON body builds an HttpException, which answer
        // throws from inside the API call.
        val vm = viewModel { throw HttpException(Response.error<Any>(422, body)) }

        vm.confirmClicked("anna@")

        assertNull(vm.messageLive.value)
        // The status is expected to hold the error text taken from the response body, while the
        // thank-you message stays null.
        assertEquals("Email non valida", vm.status.value?.data?.error)
    }
}
