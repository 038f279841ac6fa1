/*
 * Builds AddressVerificationViewModel on a real AddressNetworkRepository whose API services and
 * storage DAO are reflection proxies. Only the user service and the screen repository answer; the
 * other proxies throw on any call, so touching them fails the test. Every dispatcher is
 * Unconfined, so each request completes inside the call that starts it and LiveData values can be
 * read right after. The user service records each method name with its request object in calls.
 */
package app.verification

import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.resource.Success
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AddressVerificationRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * Verifying a delivery address: opening the screen sends a code for the address and shows the
 * server's message; an empty code asks nothing and marks the field; a typed code verifies the
 * address, which is handed on, and the screen is done.
 */
@RunWith(RobolectricTestRunner::class)
class AddressVerificationViewModelTest {

    /**
     * Method name paired with the request argument of each user-service call, in call order.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * Reified T supplies the interface class, and crossinline lets answer run inside the proxy's
     * handler; a call without arguments passes an empty array.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val verified = SaveAddress(id = "a9", city = "Milano", address = "Via Roma", streetNumber = "12", province = "MI", postalCode = "20121")

    private fun viewModel(): AddressVerificationViewModel {
        val user = service<UserApiService> { name, args ->
            calls += name to args[args.size - 2] // the last one is the continuation
            when (name) {
                "getVerificationCode" -> ApiResponse("We sent you a code", Metadata(null))
                "verifyCode" -> ApiResponse(verified, Metadata(null))
                else -> error("not used: $name")
            }
        }
        val screens = service<ScreenRepository> { name, _ ->
            require(name == "getAddressVerification") { "not used: $name" }
            Success(AddressVerificationScreen("Verify", "Type the code", "Code", "Send", "No code?", "Resend", "Required field"))
        }
        // The addressId a9 in the saved state matches verified's id and is the id the code request
        // is expected to carry.
        return AddressVerificationViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AddressNetworkRepository(
                service<SmApiService> { name, _ -> error("not used: $name") },
                user,
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            SavedStateHandle(mapOf("addressId" to "a9"))
        )
    }

    @Test
    fun openingSendsACodeForTheAddress() {
        val vm = viewModel()

        // The code request goes out exactly once, while the view model is being built.
        assertEquals(listOf("getVerificationCode" to AddressVerificationRequest(id = "a9")), calls)
        assertEquals("We sent you a code", vm.verificationCodeResultLive.value?.data)
    }

    @Test
    fun theTypedCodeVerifiesTheAddressAndAnEmptyOneAsksNothing() {
        val vm = viewModel()
        // Drops the opening request so the later assertions see only what the send clicks cause.
        calls.clear()

        // A blank code counts as empty: it is expected to yield the screen's required-field text
        // and send no request.
        vm.onSendClicked(" ")
        assertEquals("Required field", vm.verificationCodeLiveData.value?.data)
        assertEquals(emptyList<Pair<String, Any?>>(), calls)

        vm.onSendClicked("1234")
        // The verify request carries only the code; the verified address then becomes the address
        // result and marks the screen verified.
        assertEquals(listOf("verifyCode" to AddressVerificationRequest(code = "1234")), calls)
        assertEquals(verified, vm.addressResultLive.value?.data)
        assertEquals(true, vm.verifiedLiveData.value?.data)
    }
}
