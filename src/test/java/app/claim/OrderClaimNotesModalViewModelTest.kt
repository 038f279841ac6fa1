/*
 * Tests OrderClaimNotesModalViewModel with proxied API, tracker, navigator and analytics
 * interfaces that log into one call list. The API proxy answers by method name: getOrderClaimNotes
 * returns a fixed notes screen, postClaimNotes returns whatever each test supplies, and every
 * other method returns null. The view model reads the notes screen when it is built, takes the
 * typed text through onNotesChanged, and sends it on onSubmitClicked together with the reason from
 * the commonArgs navigation arguments. A successful save and the back arrow are recognised by the
 * navigator calls they log. A thrown save is recognised by the error event left in the state.
 */
package app.claim

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.architecture.ErrorResponseEvent
import app.bridge3.NetworkStatusDelegate
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.claim.ClaimHeader
import it.rallenex.rallenex.data.model.claim.ClaimNote
import it.rallenex.rallenex.data.model.claim.ClaimNotesResponse
import it.rallenex.rallenex.data.model.claim.SaveClaimNotesRequest
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The claim notes sheet of an order line: the notes screen is read for the order and the line; the
 * typed note is sent with the claim reason of the navigation arguments, and a saved note closes the
 * sheet; a failed save keeps it open with an error; the back arrow closes it and opens the
 * header's back link.
 */
@RunWith(RobolectricTestRunner::class)
class OrderClaimNotesModalViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * answer receives the invoked method's name, so one proxy can return a different value per
     * method.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer(method.name)
        })

    /**
     * The header's third value is the link that onBackClicked opens. The note's placeholder is the
     * text the state exposes.
     */
    private val notesScreen = ClaimNotesResponse(
        header = ClaimHeader(null, null, "orders/order-1"),
        quantity = null,
        note = ClaimNote(box = null, text = "", placeholder = "Tell us what happened", limit = null),
        submitButton = null,
    )

    private fun viewModel(saveAnswer: () -> Any?): OrderClaimNotesModalViewModel {
        val api = proxy(SmApiService::class.java) { name ->
            when (name) {
                "getOrderClaimNotes" -> ApiResponse(notesScreen, Metadata(null))
                "postClaimNotes" -> saveAnswer()
                else -> null
            }
        }
        // commonArgs is stored as JSON written by the type's own adapter. It holds reason=damaged,
        // which the save request must carry.
        val commonArgs = CommonArgs.navType.adapter.toJson(CommonArgs(navArgs = NavigationArgs(mapOf("reason" to "damaged"))))
        return OrderClaimNotesModalViewModel(
            GppStringHandler(api),
            SavedStateHandle(mapOf("orderId" to "order-1", "orderDetailId" to "line-2", "commonArgs" to commonArgs)),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(EventTracker::class.java) { null },
            proxy(AppNavigator::class.java) { null },
            proxy(AnalyticsStore::class.java) { null },
        )
    }

    @Test
    fun theTypedNoteIsSentWithTheClaimReasonAndClosesTheSheet() {
        val vm = viewModel { ApiResponse(TrackingResponse(null, null), Metadata(null)) }

        // take(2) compares only the order id and the line id, leaving any further arguments
        // unchecked.
        assertEquals(listOf("order-1", "line-2"), calls.single { it.first == "getOrderClaimNotes" }.second.take(2))
        assertEquals("Tell us what happened", vm.state.placeholder)

        vm.onNotesChanged("The box arrived open")
        vm.onSubmitClicked()

        val sent = calls.single { it.first == "postClaimNotes" }.second
        // The request pairs the reason from the navigation arguments with the typed text, and its
        // middle value is null here.
        assertEquals(listOf("order-1", "line-2", SaveClaimNotesRequest("damaged", null, "The box arrived open")), sent)
        // A successful save logs exactly one navigate call, with two null arguments.
        assertEquals(listOf<Any?>(null, null), calls.single { it.first == "navigate" }.second)
    }

    @Test
    fun aFailedSaveKeepsTheSheetOpenWithAnError() {
        // The message of the thrown exception is what errorModel.error must carry.
        val vm = viewModel { throw IllegalStateException("Claim window closed") }

        vm.onNotesChanged("Missing item")
        vm.onSubmitClicked()

        // No navigate call means the sheet stayed open.
        assertTrue(calls.none { it.first == "navigate" })
        val event = vm.consumeEvent(vm.state.events)
        assertEquals("Claim window closed", (event as ErrorResponseEvent.ErrorResponseFailure).errorModel.error)
    }

    @Test
    fun backClosesTheSheetAndOpensTheBackLink() {
        // The save answer does not matter here, because only the back arrow is pressed.
        val vm = viewModel { null }

        vm.onBackClicked()

        // Back logs navigate and then navigateWithArgs, the latter carrying the header's back
        // link.
        assertEquals(listOf("navigate", "navigateWithArgs"), calls.map { it.first }.filter { it.startsWith("navigate") })
        assertEquals("orders/order-1", calls.single { it.first == "navigateWithArgs" }.second.first())
    }
}
