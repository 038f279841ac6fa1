/*
 * Drives OrderClaimsModalViewModel through JDK dynamic proxies for the API service and the
 * navigator, which both log every call into one shared list that the assertions read. The view
 * model reads the issues while it is being constructed, so the API call is already logged when a
 * test starts. One test checks the arguments of that read and the path of an issue tap, and the
 * other checks the error event left behind when the API throws.
 */
package app.checkout.ui

import androidx.lifecycle.SavedStateHandle
import app.architecture.ErrorResponseEvent
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.claim.ClaimHeader
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import it.rallenex.rallenex.data.model.claim.ClaimIssuesResponse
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
 * The claim modal of an order line: its issues are read for the order and the line; tapping an
 * issue closes the modal and opens the issue's link (an issue without one does nothing); a failed
 * read leaves an error event for the screen, which shows it and closes.
 */
@RunWith(RobolectricTestRunner::class)
class OrderClaimsModalViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Builds a proxy for interface T. Each of its methods logs its name and arguments, then
     * returns answer(). The coroutine Continuation that suspend functions receive is dropped from
     * the logged arguments. args is null for methods with no arguments, hence orEmpty().
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private val damaged = ClaimIssue("Damaged product", "claims/order-1/line-2/damaged", false)
    private val other = ClaimIssue("Other", null, false)

    /**
     * Both dispatchers are Unconfined, so coroutines launched on them start at once on the calling
     * thread. That lets the assertions follow construction with no waiting.
     */
    private fun viewModel(api: () -> Any?) = OrderClaimsModalViewModel(
        proxy(SmApiService::class.java, api),
        SavedStateHandle(mapOf("orderId" to "order-1", "orderDetailId" to "line-2")),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        proxy(AppNavigator::class.java) { null },
    )

    @Test
    fun issuesAreReadForTheOrderLineAndATapOpensTheIssueLink() {
        val vm = viewModel { ApiResponse(ClaimIssuesResponse(ClaimHeader(null, null, null), null, listOf(damaged, other)), Metadata(null)) }

        assertEquals(listOf<Any?>("order-1", "line-2"), calls.single { it.first == "getOrderClaimIssues" }.second)
        assertEquals(listOf(damaged, other), vm.state.issues)

        vm.onIssueClicked(other)
        // other has a null link, so tapping it must make no navigator call at all.
        assertTrue(calls.none { it.first.startsWith("navigate") })

        vm.onIssueClicked(damaged)
        // A tap on an issue with a link logs two navigator calls in this order: navigate, then
        // navigateWithArgs with the link as its first argument.
        assertEquals(listOf("navigate", "navigateWithArgs"), calls.map { it.first }.filter { it.startsWith("navigate") })
        assertEquals("claims/order-1/line-2/damaged", calls.single { it.first == "navigateWithArgs" }.second.first())
    }

    @Test
    fun aFailedReadLeavesAnErrorEvent() {
        val vm = viewModel { throw IllegalStateException("Order not found") }

        // consumeEvent takes the pending event out of the state. The message of the thrown
        // exception ends up as errorModel.error.
        val event = vm.consumeEvent(vm.state.events)
        assertTrue(event is ErrorResponseEvent.ErrorResponseFailure)
        assertEquals("Order not found", (event as ErrorResponseEvent.ErrorResponseFailure).errorModel.error)
    }
}
