/*
 * Drives VelraLixConfirmViewModel through a real CheckoutNetworkSource whose SmApiService is a
 * reflection proxy. The proxy records each call in calls, answers the identity request with
 * identity and answers every other method with a next link. Setting failure before the view model
 * is built makes every call throw instead. The navigator proxy records each call's name and first
 * argument in navigations. The view model receives its arguments as a JSON string in the
 * SavedStateHandle, and its identity load has run once the main looper is idled after
 * construction.
 */
package app.velralix

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.checkout.CheckoutNetworkSource
import app.fixtures.ComponentFixtures
import app.navigation2.AppNavigator
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerifiedIdentityResponse
import it.rallenex.rallenex.data.source.network.response.InfoMessage
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The click-and-collect picking confirmation: the verified identity of the order and code is
 * loaded and shown (info line, description, button); confirming sends the picking confirmation and
 * opens the answer's next link; an identity that cannot be loaded offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
class VelraLixConfirmViewModelTest {

    /**
     * Each API call's method name and its arguments without the trailing continuation, in call
     * order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val navigations = mutableListOf<Pair<String, Any?>>()
    /**
     * When set, every API call throws it; the second test uses this to make the identity load
     * fail.
     */
    private var failure: Exception? = null

    private val identity = ClickCollectVerifiedIdentityResponse(
        infoMessage = InfoMessage("Identity verified", AppIcon.ICO_CHECK_CIRCLE_FILLED),
        content = listOf(DynamicStringComponent(value = "Order 1: 12 products")),
        button = ComponentFixtures.primaryButton,
    )

    private val api = Proxy.newProxyInstance(SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        // The last argument of a suspend function is its continuation.
        calls += method.name to args.orEmpty().dropLast(1)
        // Checked before the method name, so no call succeeds while failure is set, although it is
        // still recorded.
        failure?.let { throw it }
        when (method.name) {
            "getClickCollectVerifiedIdentity" -> ApiResponse(identity, Metadata(null))
            else -> ApiResponse(NextLinkResponse("everli://picking-completed", null), Metadata(null))
        }
    } as SmApiService

    private val navigator = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { _, method, args ->
        navigations += method.name to args?.firstOrNull()
        // A Boolean-returning navigator method gets a primitive false, because a null answer for a
        // primitive return type makes the proxy throw; all other methods return null.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as AppNavigator

    /**
     * The JSON under velraLixConfirmArgs supplies orderId, pickUpToken and code, which come back
     * in the API requests in that order, as the expected argument lists show.
     */
    private fun viewModel() = VelraLixConfirmViewModel(
        CheckoutNetworkSource(api, 0),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Main),
        navigator,
        SavedStateHandle(mapOf("velraLixConfirmArgs" to """{"code":"4321","orderId":"order-1","pickUpToken":"token-9"}""")),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun identityIsShownAndConfirmingOpensTheNextLink() {
        val viewModel = viewModel()

        assertEquals("getClickCollectVerifiedIdentity" to listOf("order-1", "token-9", "4321"), calls.single())
        assertEquals("Identity verified", viewModel.infoMessage.value?.text)
        assertEquals(identity.content, viewModel.dynamicStrings.value)

        // As the confirm dialog's positive button does (ConfirmClickListener).
        viewModel.viewModelScope.launch { PickingCompletedLoader(viewModel, "order-1", "token-9", "4321").load() }
        shadowOf(Looper.getMainLooper()).idle()

        // The last call, not the only one, because the identity load already recorded an entry
        // during construction.
        assertEquals("putClickCollectPickingConfirm" to listOf("order-1", "token-9", "4321"), calls.last())
        assertEquals("navigateWithArgs" to "everli://picking-completed", navigations.last())
    }

    @Test
    fun identityThatCannotBeLoadedOffersARetry() {
        failure = IOException("offline")

        val viewModel = viewModel()

        // After a failed identity load, the retry event's data is expected to be true.
        assertTrue(viewModel.retryEvent.value?.data == true)
    }
}
