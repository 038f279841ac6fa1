/*
 * Tests CheckoutDeliverySlotViewModel with its SM API and event tracker behind reflection proxies
 * that log every call. Days are put straight into deliverySlotState, hours are chosen with
 * selectHour, and the checks cover the published selection, the logged trackings and the selected
 * day and hour. A reload runs LoadAvailabilityCoroutine against a proxy that answers with the same
 * days.
 */
package checkout.deliveryslot

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.catalog.CatalogService
import app.checkout.state.DeliverySlotSelected
import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.availabilities.AvailabilitySection
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The checkout's delivery slot: choosing an hour sends the selection (its cost and variation,
 * badge, original fee, timeframe and style) and logs the hour's trackings; an unavailable hour
 * only clears the chosen hour; reloading the days keeps the chosen day and hour when they are
 * still offered.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutDeliverySlotViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Continuation arguments of suspend methods are filtered out, so the recorded lists hold only
     * the call's own arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private val morningTracking = Tracking("slot_10", null)
    /**
     * morning carries the values that the expected DeliverySlotSelected below takes: cost 3.9,
     * variation -1.0, badge "Green", original fee 4.9, timeframe 60 and style "rush-hour".
     */
    private val morning = Hour(emptyList(), emptyList(), "3,90", "Green", null, true, "10:00", "12:00", 3.9, -1.0, listOf(morningTracking), 60, 4.9, "rush-hour")
    /**
     * evening has false in the sixth position and none of morning's optional values, and the tests
     * use it as the unavailable hour.
     */
    private val evening = Hour(emptyList(), emptyList(), "4,90", null, null, false, "18:00", "20:00", 4.9, 0.0, null, null, null, null)
    /**
     * monday offers both hours, while tuesday offers only morning.
     */
    private val monday = Day(emptyList(), "Mon", "2", "2026-03-02", listOf(AvailabilitySection(null, listOf(morning, evening))))
    private val tuesday = Day(emptyList(), "Tue", "3", "2026-03-03", listOf(AvailabilitySection(null, listOf(morning))))

    private fun viewModel(api: () -> Any? = { null }) = CheckoutDeliverySlotViewModel(
        CatalogService(proxy(SmApiService::class.java, api)),
        proxy(EventTracker::class.java) { null },
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        AvailabilityHolder(3),
    )

    @Test
    fun choosingAnHourSendsTheSelectionAndLogsItsTrackings() {
        val vm = viewModel()
        vm.deliverySlotState.setDays(listOf(monday))

        vm.selectHour(morning)

        assertEquals(
            DeliverySlotSelected("2026-03-02", "10:00", "12:00", 3.9, -1.0, "Green", 4.9, 60, "rush-hour"),
            vm.selection.value?.data,
        )
        // logTracking is called exactly once, with the tracking from morning's list.
        assertEquals(listOf<Any?>(morningTracking), calls.single { it.first == "logTracking" }.second)
    }

    @Test
    fun anUnavailableHourOnlyClearsTheChosenHour() {
        val vm = viewModel()
        vm.deliverySlotState.setDays(listOf(monday))
        vm.selectHour(morning)
        // Keeps the selection published for morning, to compare with the one after evening is
        // tapped.
        val sent = vm.selection.value

        vm.selectHour(evening)

        assertNull(vm.deliverySlotState.state.selectedHour)
        // Choosing evening left the published selection as it was.
        assertEquals(sent, vm.selection.value)
    }

    @Test
    fun reloadingKeepsTheChosenDayAndHourStillOffered() {
        // The reload answers with both days again, so tuesday and morning are still offered.
        val vm = viewModel { ApiResponse(AvailabilitiesData("Store", null, listOf(monday, tuesday), null, null), Metadata(null)) }
        vm.deliverySlotState.setDays(listOf(monday, tuesday))
        vm.deliverySlotState.selectDay(tuesday)
        vm.selectHour(morning)

        // Runs the reload coroutine to completion on the test thread.
        runBlocking { LoadAvailabilityCoroutine(vm, "loc-1", "store-2")() }

        // getAvailability receives the location id, the store id and null as its third argument.
        assertEquals(listOf<Any?>("loc-1", "store-2", null), calls.single { it.first == "getAvailability" }.second)
        assertEquals(tuesday, vm.deliverySlotState.state.selectedDay)
        assertEquals(morning, vm.deliverySlotState.state.selectedHour)
    }
}
