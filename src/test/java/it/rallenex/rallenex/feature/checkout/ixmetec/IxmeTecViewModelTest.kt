/*
 * Tests IxmeTecViewModel with real delegates whose network and navigation interfaces are
 * reflection proxies that record each call in `requests`, in call order. The SM API proxy answers
 * the slot load with one day holding a single hour, and the reschedule call with a next link.
 * Building the view model triggers the load, so the first recorded call must be getIxmeTec. The
 * main looper is idled after construction and again after submit, so posted work has run before
 * each assertion.
 */
package it.rallenex.rallenex.feature.checkout.ixmetec

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.navigation2.AppNavigator
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.settings.LorlaVexSettingsImpl
import app.store.availability.FirstAvailabilityHelper
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.availabilities.AvailabilitySection
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.model.checkout.IxmeTecData
import it.rallenex.rallenex.data.model.checkout.IxmeTecRequest
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.TrackingService

/**
 * Rescheduling an order's delivery: the order's free time slots are loaded; nothing is sent before
 * an hour is chosen; the chosen day and hour are sent for the order and the answer's next link
 * opens.
 */
@RunWith(RobolectricTestRunner::class)
class IxmeTecViewModelTest {

    /** The calls made (SM API and navigator), with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Builds a dynamic proxy for an interface. A suspend method's Java form takes a Continuation
     * as its last argument, and that argument is filtered out so recorded lists compare equal to
     * plain values. A returned plain value is taken as the suspend result, so the answers need no
     * coroutine. With the default answer, every method returns null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val arguments = args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            // Tracker and tracking-service calls are not recorded, so requests.first() and
            // requests.last() only ever see API and navigator calls.
            if (type != EventTracker::class.java && type != TrackingService::class.java) requests += method.name to arguments
            answer(method.name, arguments)
        })

    /**
     * The only hour on offer, 10:00 to 11:00. These start and end strings are what the submitted
     * request must carry.
     */
    private val ten = Hour(emptyList(), emptyList(), "", null, null, true, "10:00", "11:00", 0.0, 0.0, null, null, null, null)
    /**
     * The only day on offer, with a single section holding `ten`. Its date string is the one the
     * request must carry.
     */
    private val tomorrow = Day(emptyList(), "Wed", "16", "2026-12-16", listOf(AvailabilitySection(null, listOf(ten))))

    /**
     * getIxmeTec answers with order-1 data listing `tomorrow` as its only day, and ixmeTec answers
     * with a next link. Any other SM API method returns null.
     */
    private val api = proxy(SmApiService::class.java) { name, _ ->
        when (name) {
            "getIxmeTec" -> ApiResponse(IxmeTecData("order-1", null, null, null, null, listOf(tomorrow), null), Metadata(null))
            "ixmeTec" -> ApiResponse(NextLinkResponse("everli://orders/order-1", null), Metadata(null))
            else -> null
        }
    }

    /**
     * The action delegate's resolvers share one scope holder, a real NavigationHandler, the
     * tracker and one availability helper, all backed by the same api proxy. Only the view model
     * itself gets recordingNavigator, so navigation done through the delegate never reaches
     * `requests`.
     */
    private fun viewModel(): IxmeTecViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        val navigator = NavigationHandler()
        val recordingNavigator = proxy(AppNavigator::class.java)
        val scope = CoroutineScopeHolder()
        // Unconfined dispatchers start coroutine work on the calling thread, with no separate
        // dispatcher thread.
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        val actions = WidgetScreenViewModelActionDelegate(
            scope, navigator, tracker,
            AvailabilityUIActionsResolver(scope, availability, Dispatchers.Unconfined),
            StoreUIActionsResolver(scope, tracker, navigator, availability, Dispatchers.Unconfined),
            ShowcaseUIActionsResolver(scope, CartNetworkRepository(api), tracker, status),
            MenuEventHandler(
                scope, tracker, navigator, proxy(ConsentManager::class.java),
                AccountSession(AccountManager.get(context), "it.rallenex", null),
                ZendeskService(LorlaVexFactory(context), LorlaVexSettingsImpl("app", "integration", "http://127.0.0.1:1/")),
            ),
            CardUIActionsResolver(scope, api, UiEvents),
        )
        // The saved state supplies the order id "order-1" and the funnel "order_detail", the two
        // arguments the first test expects on getIxmeTec. Idling the main looper lets posted work
        // from construction finish before the caller reads state.
        return IxmeTecViewModel(
            CoroutineScopeHolder(),
            SavedStateHandle(mapOf("orderId" to "order-1", "funnel" to "order_detail")),
            api, proxy(TrackingService::class.java), recordingNavigator,
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined), actions,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theChosenSlotIsSentForTheOrderAndTheNextLinkOpens() {
        val reschedule = viewModel()
        // The load is the first recorded call, made with the saved state's order id and funnel.
        assertEquals("getIxmeTec" to listOf("order-1", "order_detail"), requests.first())
        assertEquals(listOf(tomorrow), reschedule.state.availabilityUIState?.days)

        // The day is chosen before its hour. The second test shows that a submit without a chosen
        // hour sends nothing.
        reschedule.onDayClick(tomorrow)
        reschedule.onTimeSlotClick(ten)
        reschedule.onSubmitClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one ixmeTec call is made, with the order id and a request built from the day's
        // date plus the hour's start and end.
        assertEquals(listOf("order-1", IxmeTecRequest("2026-12-16", "10:00", "11:00")), requests.single { it.first == "ixmeTec" }.second)
        // The last recorded call is the navigator opening the answer's next link, which is passed
        // as its first argument.
        assertEquals("navigateWithArgs", requests.last().first)
        assertEquals("everli://orders/order-1", requests.last().second.first())
    }

    @Test
    fun nothingIsSentBeforeAnHourIsChosen() {
        val reschedule = viewModel()

        // Submits right after loading, with no day or hour chosen.
        reschedule.onSubmitClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The load may still be recorded, but no reschedule call may appear.
        assertTrue(requests.none { it.first == "ixmeTec" })
    }
}
