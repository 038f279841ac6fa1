/*
 * Drives the address verification fragment in a plain FragmentActivity with a hand-built view
 * model, without dependency injection. Every service the view model needs is a dynamic Proxy whose
 * calls go to a lambda; unused ones throw. The test sets the fragment's injected fields itself,
 * adds it and runs the main looper. It then calls onSendClicked with an empty code and then a
 * valid one. It checks the texts shown, the required-field error, the address published in the
 * activity's AddressSaveViewModel and the single navigation.
 */
package it.rallenex.rallenex.feature.address.verification

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.address.AddressNetworkRepository
import app.address4.AddressSaveViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.dao.StorageDao
import app.navigation2.AppNavigator
import app.resource.Success
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.verification.AddressVerificationViewModel
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/**
 * The address verification screen: it shows the screen's texts and the code-sent message; an
 * empty code marks the field; a verified code hands the address to the activity's address results
 * and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AddressVerificationFragmentTest.UnstartedApplication::class)
class AddressVerificationFragmentTest {

    /** The app's Application (its component backs the Hilt fragment base) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    /**
     * Names of the AppNavigator methods the fragment calls, in order.
     */
    private val navigations = mutableListOf<String>()
    private val messages = mutableListOf<String>()

    /**
     * Builds an implementation of interface T in which every call, including equals, hashCode and
     * toString, goes to answer with the method name and its arguments. A call without arguments
     * passes an empty array instead of null.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * The address that verifyCode returns; its id matches the addressId given to the view model.
     */
    private val verified = SaveAddress(id = "a9", city = "Milano", address = "Via Roma", streetNumber = "12", province = "MI", postalCode = "20121")

    @Test
    fun aVerifiedCodeHandsTheAddressOnAndClosesTheScreen() {
        // Only the two verification calls are answered; any other call throws, so an unexpected
        // request fails the test.
        val user = service<UserApiService> { name, _ ->
            when (name) {
                "getVerificationCode" -> ApiResponse("We sent you a code", Metadata(null))
                "verifyCode" -> ApiResponse(verified, Metadata(null))
                else -> error("not used: $name")
            }
        }
        // Every screen request gets the same texts. The test reads the description, the hint and
        // the "Required field" error from them.
        val screens = service<ScreenRepository> { _, _ ->
            Success(AddressVerificationScreen("Verify", "Type the code we sent", "Code", "Send", "No code?", "Resend", "Required field"))
        }
        // Unconfined dispatchers run each coroutine at once on the calling thread, so each step's
        // effects are in place when the main looper has been drained.
        val vm = AddressVerificationViewModel(
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AddressNetworkRepository(
                service<SmApiService> { name, _ -> error("not used: $name") },
                user,
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, Clock.systemUTC()),
            ),
            SavedStateHandle(mapOf("addressId" to "a9"))
        )
        val fragment = AddressVerificationFragment().apply {
            // What the fragment component and the view-model factory hand it in the app.
            injectionDone = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            // Records each navigation and returns null for every call.
            navigationHandler = service<AppNavigator> { name, _ ->
                navigations += name
                null
            }
            presenter = vm
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before create, so the views inflated later use the app's theme.
        controller.get().setTheme(R.style.Theme_Rallenex)
        controller.create().start().resume()
        val activity = controller.get()
        // commitNow attaches the fragment synchronously, and the idle call then delivers the
        // screen data that was posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()

        assertEquals("Type the code we sent", root.requireViewById<TextView>(R.id.description).text.toString())
        assertEquals("Code", root.requireViewById<TextInputLayout>(R.id.code_layout).hint.toString())

        // An empty code must put the screen's required text on the code field.
        vm.onSendClicked("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Required field", root.requireViewById<TextInputLayout>(R.id.code_layout).error.toString())

        vm.onSendClicked("1234")
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider(activity) returns the instance kept in the activity's store. The test
        // expects the screen to have published the verified address there.
        val results = ViewModelProvider(activity)[AddressSaveViewModel::class.java]
        assertEquals(verified, results.saveResult.value?.data)
        // Exactly one navigation: the screen closes, and nothing else is navigated to.
        assertEquals(listOf("popBackStack"), navigations)
    }
}
