/*
 * Tests VerificationCodeViewModel with a proxied API that logs calls into calls and a proxied
 * navigator that logs each method's first argument into navigations. The view model loads the code
 * page in its constructor, using the order id and pick-up token from the velraLixArgs JSON.
 * verifyCode then posts the code and opens the response's next link. Because the second dispatcher
 * is Main, every step is followed by idling the main looper so queued work has run before the
 * assertions. Setting failure before construction makes every API call throw.
 */
package app.clickcollect.verification

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.checkout.CheckoutNetworkSource
import app.navigation2.AppNavigator
import app.fixtures.ComponentFixtures
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.VelraLixVerifyCodeRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeForm
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The click-and-collect pick-up: the code page of the order is loaded from its pick-up link
 * (orders/{orderId}/pick-up/{pickUpToken}); the typed code is posted there and the answer's next
 * link opens; a page that cannot be loaded closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationCodeViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val navigations = mutableListOf<Pair<String, Any?>>()
    /**
     * When set, every API call throws it. It must be set before viewModel(), because the page
     * loads during construction.
     */
    private var failure: Exception? = null

    private fun text(value: String) = listOf(DynamicStringComponent(value = value))

    private val codePage = ClickCollectVerificationCodeResponse(
        title = text("Pick up your order"),
        subtitle = text("Type the code you received"),
        button = ComponentFixtures.primaryButton.copy(button = text("Confirm")),
        form = ClickCollectVerificationCodeForm(fieldCode = "Code", errorRequiredField = "Required"),
        disclaimer = text("Ask the staff"),
    )

    private val api = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        // The last argument of a suspend function is its continuation.
        calls += method.name to args.orEmpty().dropLast(1)
        failure?.let { throw it }
        // getClickCollectVerificationCode returns the code page. Every other method, including the
        // code post, returns a next link.
        when (method.name) {
            "getClickCollectVerificationCode" -> ApiResponse(codePage, Metadata(null))
            else -> ApiResponse(NextLinkResponse("everli://picking-confirm", null), Metadata(null))
        }
    } as SmApiService

    private val navigator = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { _, method, args ->
        navigations += method.name to args?.firstOrNull()
        // A method returning primitive boolean cannot be answered with null from a proxy, so it
        // gets false.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as AppNavigator

    /**
     * Main as the second dispatcher queues work on the main looper. idle() runs that work, so the
     * page load has finished before the test continues.
     */
    private fun viewModel() = VerificationCodeViewModel(
        CheckoutNetworkSource(api, 0),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Main),
        navigator,
        SavedStateHandle(mapOf("velraLixArgs" to """{"orderId":"order-1","pickUpToken":"token-9"}""")),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun codePageIsLoadedAndTheTypedCodeIsSent() {
        val viewModel = viewModel()

        // The constructor's load is the first API call, made with the two values from
        // velraLixArgs.
        assertEquals("getClickCollectVerificationCode" to listOf("order-1", "token-9"), calls.first())
        // The loaded form reaches verificationForm, so its errorRequiredField shows the load
        // completed.
        assertEquals("Required", viewModel.verificationForm.value?.errorRequiredField)

        viewModel.verifyCode("order-1", "token-9", "4321")
        // Runs the post queued on the main looper before the assertions read the logs.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            "postClickCollectVerificationCode" to listOf("order-1", "token-9", VelraLixVerifyCodeRequest("4321")),
            calls.last(),
        )
        // The link from NextLinkResponse is opened with navigateWithArgs.
        assertEquals("navigateWithArgs" to "everli://picking-confirm", navigations.last())
    }

    @Test
    fun pageThatCannotBeLoadedClosesTheScreen() {
        failure = IOException("offline")

        viewModel()

        // A page load that throws leads to a popBackStack call on the navigator.
        assertTrue(navigations.any { it.first == "popBackStack" })
    }
}
