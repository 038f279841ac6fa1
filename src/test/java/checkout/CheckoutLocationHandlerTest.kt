/*
 * Tests CheckoutLocationHandler, which decreases a voucher through
 * CheckoutMealVouchersSectionViewModel. The view model gets a VoucherRepository whose
 * fetchVouchers records each call and returns the test's answer. Its other dependencies are
 * proxies that answer null, and it runs on Dispatchers.Unconfined. Each test sets the ids, the
 * last applied vouchers and the shown state, then invokes the handler. Tests that expect a request
 * advance the main looper past the debounce before asserting on the recorded calls and on the
 * state.
 */
package checkout

import analytics.EventTracker
import android.os.Looper
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.resource.Resource
import app.voucher.CheckoutMealVouchersSectionViewModel
import app.voucher.SignedIn
import app.voucher.Voucher
import it.rallenex.rallenex.data.model.checkout.EdenredVoucher
import it.rallenex.rallenex.data.model.checkout.EdenredVouchersPayload
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voucher.api.VoucherRepository

/**
 * The meal-voucher section's "-" button: the voucher's quantity goes down by one, and after the
 * debounce the new quantities are sent for the store and cart; the vouchers the server applied are
 * shown, or on failure the last applied vouchers come back with the error. A voucher already at
 * zero sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutLocationHandlerTest {

    /**
     * Each fetchVouchers call as primary id, secondary id and payload, in call order.
     */
    private val sent = mutableListOf<Triple<String, String, EdenredVouchersPayload>>()

    /**
     * Every method of the proxied interface returns null.
     */
    private fun <T> proxy(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * small starts at 2 of its maximum 3 and large at 0 of 2, a total of 2 against maximumVouchers
     * 4.
     */
    private val small = Voucher(value = 5.29, maximum = 3, quantity = 2)
    private val large = Voucher(value = 8.0, maximum = 2, quantity = 0)

    private fun viewModel(answer: () -> Resource<ApiResponse<EdenredVouchersPayload>>) =
        CheckoutMealVouchersSectionViewModel(
            proxy(EventTracker::class.java),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java),
            object : VoucherRepository {
                // The call is recorded only after answer() returns, so an answer that throws
                // records nothing.
                override suspend fun fetchVouchers(primaryId: String, secondaryId: String, edenredVouchersPayload: EdenredVouchersPayload) =
                    answer().also { sent += Triple(primaryId, secondaryId, edenredVouchersPayload) }
            },
            Dispatchers.Unconfined,
        ).apply {
            // storeId and cartId become fetchVouchers' first two arguments, as the first test
            // asserts.
            storeId = "loc-1"
            cartId = "cart-2"
            // The list is set here as well as in the shown state, and the failure test expects
            // exactly this list back.
            vouchers = listOf(small, large)
            setState(getState().copy(content = SignedIn(vouchers = listOf(small, large), maximumVouchers = 4)))
        }

    /**
     * Runs the main-looper tasks due within the next 600 ms, which lets the debounced send fire.
     */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun decreaseSendsTheNewQuantitiesAndShowsTheAppliedVouchers() {
        val applied = EdenredVoucher(5.29, null, 1, 3, null)
        // The server answers with small applied at 1 and large still at 0.
        val vm = viewModel { Resource.success(ApiResponse(EdenredVouchersPayload(listOf(applied, EdenredVoucher(8.0, null, 0, 2, null))), Metadata(null))) }

        CheckoutLocationHandler(vm).invoke(small)
        afterDebounce()

        val (store, cart, payload) = sent.single()
        assertEquals("loc-1" to "cart-2", store to cart)
        // small went from 2 to 1, while large is sent unchanged at 0.
        assertEquals(listOf(5.29 to 1, 8.0 to 0), payload.vouchers!!.map { it.value to it.quantity })
        val shown = (vm.getState().content as SignedIn).vouchers
        assertEquals(listOf(1, 0), shown.map { it.quantity })
        assertNull(vm.getState().error)
    }

    @Test
    fun failedUpdatePutsBackTheLastAppliedVouchersWithTheError() {
        val vm = viewModel { Resource.error(IllegalStateException("Voucher limit reached")) }

        CheckoutLocationHandler(vm).invoke(small)
        afterDebounce()

        // Both vouchers come back as they were set up, with small at quantity 2 again.
        assertEquals(listOf(small, large), (vm.getState().content as SignedIn).vouchers)
        assertEquals("Voucher limit reached", vm.getState().error?.text)
    }

    @Test
    fun droppingBelowTheMaximumLetsTheOtherVouchersBeIncreasedAgain() {
        val vm = viewModel { Resource.error(IllegalStateException("not answered")) }
        // The quantities add up to 2 + 2 = 4, which reaches maximumVouchers 4, so every increase
        // button starts disabled.
        val atMaximum = listOf(small.copy(increaseButtonEnabled = false), large.copy(quantity = 2, increaseButtonEnabled = false))
        vm.setState(vm.getState().copy(content = SignedIn(vouchers = atMaximum, maximumVouchers = 4)))

        // Decreasing large to 1 leaves 3 of 4. The assertion runs without advancing the looper, so
        // it checks the state set at once.
        CheckoutLocationHandler(vm).invoke(atMaximum[1])

        assertEquals(listOf(true, true), (vm.getState().content as SignedIn).vouchers.map { it.increaseButtonEnabled })
    }

    @Test
    fun aVoucherAtZeroSendsNothing() {
        val vm = viewModel { error("no call expected") }

        // large is already at 0, and the answer would throw if fetchVouchers were called.
        CheckoutLocationHandler(vm).invoke(large)
        afterDebounce()

        assertEquals(emptyList<Any>(), sent)
    }
}
