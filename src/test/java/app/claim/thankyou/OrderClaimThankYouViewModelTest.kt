/*
 * Tests OrderClaimThankYouViewModel, which reads the thank-you page for the order id in its saved
 * state when it is built. A proxied API returns the page given to each test, and a proxied
 * navigator logs its calls. onButtonClicked opens the button's link through navigateWithArgs. With
 * no button, it makes no navigator call.
 */
package app.claim.thankyou

import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.claim.ClaimHeader
import it.rallenex.rallenex.data.model.claim.ClaimThankYouResponse
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The claim's thank-you page: it is read for the order, and its button opens the link the page
 * came with; a page without a button leaves nothing to open.
 */
@RunWith(RobolectricTestRunner::class)
class OrderClaimThankYouViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer(method.name)
        })

    /**
     * Every API method answers with the same page, so the page passed in is what the constructor's
     * read receives.
     */
    private fun viewModel(page: ClaimThankYouResponse) = OrderClaimThankYouViewModel(
        GppStringHandler(proxy(SmApiService::class.java) { ApiResponse(page, Metadata(null)) }),
        SavedStateHandle(mapOf("orderId" to "order-1")),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        proxy(AppNavigator::class.java) { null },
        proxy(AnalyticsStore::class.java) { null },
    )

    /**
     * The fifth argument is the link the button opens. The trailing nulls leave every later
     * property unset.
     */
    private val backToOrders = Button(
        "thank-you-button", "button", Button.ButtonStyle.PRIMARY,
        listOf(DynamicStringComponent(value = "Back to your orders")), "orders/order-1",
        null, null, null, null, null, null, null, null, null, null, null,
    )

    @Test
    fun theButtonOpensTheLinkThePageCameWith() {
        val vm = viewModel(ClaimThankYouResponse(ClaimHeader(null, null, null), "Thank you", "We will contact you", backToOrders))

        // The read is made with the order id as its only argument.
        assertEquals(listOf<Any?>("order-1"), calls.single { it.first == "getOrderClaimThankYou" }.second)
        // The plain title string reaches the state as the text of state.title.
        assertEquals("Thank you", vm.state.title?.text)

        vm.onButtonClicked()

        // The button's link is the first argument of navigateWithArgs.
        assertEquals("orders/order-1", calls.single { it.first == "navigateWithArgs" }.second.first())
    }

    @Test
    fun aPageWithoutButtonOpensNothing() {
        // Both the subtitle and the button are null, so the click has no link to follow.
        val vm = viewModel(ClaimThankYouResponse(ClaimHeader(null, null, null), "Thank you", null, null))

        vm.onButtonClicked()

        assertTrue(calls.none { it.first.startsWith("navigate") })
    }
}
