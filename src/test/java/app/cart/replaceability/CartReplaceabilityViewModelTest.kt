/*
 * Builds a CartReplaceabilityViewModel over a real CartRepository, whose network side uses a
 * proxied SmApiService, then selects options. Each test checks both the request sent and the
 * resulting selection state. The api proxy logs every call into calls and answers
 * updateCartSuspend with an empty cart response. When offline is set it throws IOException
 * instead, so one test covers success and the other covers the fallback to the earlier choice. The
 * main looper is idled after each selection so work posted there runs before the assertions.
 */
package app.cart.replaceability

import analytics.EventTracker
import android.os.Looper
import androidx.compose.ui.text.AnnotatedString
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The cart's replacement preference: the chosen option is sent as the cart's replaceability and
 * stays chosen; when it cannot be sent the previous choice comes back.
 */
@RunWith(RobolectricTestRunner::class)
class CartReplaceabilityViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Set before viewModel() is called, so that every updateCartSuspend call fails.
     */
    private var offline = false

    /**
     * A generic recording proxy: it logs the method name and arguments (minus the Continuation)
     * and returns what answer gives for that name, null by default.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer(method.name)
        })

    /** The cart tables (empty); their calls run on background threads too, so they are not recorded. */
    private fun cartTables(): BulkDao =
        Proxy.newProxyInstance(BulkDao::class.java.classLoader, arrayOf(BulkDao::class.java)) { _, _, _ -> emptyList<Any>() } as BulkDao

    private val api = proxy(SmApiService::class.java) { name ->
        if (name == "updateCartSuspend") {
            if (offline) throw IOException("offline")
            // Every CartResponse field is empty or null. The tests check the request's arguments,
            // not what this reply contains.
            ApiResponse(CartResponse(emptyMap(), null, null, null, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * Both the first text and the fourth argument are the given string, so
     * option("no_replacement") can be recognised in the CartRequest that is sent.
     */
    private fun option(value: String) = Option(AnnotatedString(value), AnnotatedString(""), null, value, false)

    private fun viewModel(): CartReplaceabilityViewModel {
        val cart = CartRepository(
            CartDatabaseRepository(cartTables(), Clock.systemUTC()),
            CartNetworkRepository(api),
        )
        return CartReplaceabilityViewModel(
            proxy(EventTracker::class.java), proxy(AppNavigator::class.java), UiEvents, ScreenEventBus,
            CartViewModel(cart, CartUpdateHandler(), UiEvents), Dispatchers.Unconfined,
        ).apply {
            cartId = "store-1"
            customerId = "location-1"
            options = listOf(option("replace_all"), option("contact_me"), option("no_replacement"))
            // Index 0 (replace_all) is set both as the selected value and through selectOption.
            // The rollback test expects the selection to return to exactly this starting point.
            selectedOption.value = 0
            selectOption(0)
        }
    }

    @Test
    fun theChosenOptionIsSentAsTheCartsReplaceability() {
        val preference = viewModel()

        preference.onOptionSelected(2)
        shadowOf(Looper.getMainLooper()).idle()

        // Choosing index 2 sends one updateCartSuspend with the customer id first, then the cart
        // id, then a CartRequest carrying "no_replacement" with a null second field.
        assertEquals(listOf("location-1", "store-1", CartRequest("no_replacement", null)), calls.single { it.first == "updateCartSuspend" }.second)
        assertEquals(2, preference.selectedOption.value)
        // After a successful send, only the third option is flagged as selected.
        assertEquals(listOf(false, false, true), preference.options.map { it.selected })
    }

    @Test
    fun aChoiceThatCannotBeSentGivesBackThePreviousOne() {
        offline = true
        val preference = viewModel()

        preference.onOptionSelected(1)
        shadowOf(Looper.getMainLooper()).idle()

        // The IOException makes the choice of index 1 fail. The selection falls back to 0 and only
        // replace_all is flagged again.
        assertEquals(0, preference.selectedOption.value)
        assertEquals(listOf(true, false, false), preference.options.map { it.selected })
    }
}
