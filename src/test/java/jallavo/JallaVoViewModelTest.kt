/*
 * Builds JallaVoViewModel over the real cart classes, whose edges are reflective proxies. The API
 * proxy answers updateCartSuspend with a one-product cart, or throws when saveFails is set.
 * BulkDao tables are empty, and the EventTracker, ScreenRepository and AppNavigator proxies record
 * their calls. The first test saves a note with a trailing space and checks three things: the
 * backend request, the trimmed note read back from cartUpdate, and a final navigate call. The
 * second makes the save throw and checks that no navigate call is made.
 */
package jallavo

import analytics.EventTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.resource.Success
import app.screen.ScreenRepository
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The product notes page: its texts come from the notes screen; saving sends the product with its
 * note to the store's cart, hands the trimmed note to the cart's product rows and closes the page;
 * a failed save keeps the page open.
 */
@RunWith(RobolectricTestRunner::class)
class JallaVoViewModelTest {

    /**
     * One log shared by every recording proxy, so tracker, screen repository, API and navigator
     * calls appear in the order they happened.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The API proxy reads this at call time, so setting it before saving makes the cart update
     * throw IOException.
     */
    private var saveFails = false

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            // answer receives only the method name; the arguments are read from calls when they
            // are needed.
            answer(method.name)
        })

    /** The cart tables (empty); their calls run on background threads too, so they are not recorded. */
    private fun cartTables(): BulkDao =
        Proxy.newProxyInstance(BulkDao::class.java.classLoader, arrayOf(BulkDao::class.java)) { _, _, _ -> emptyList<Any>() } as BulkDao

    /**
     * Six texts, compared as a whole against screen.value.
     */
    private val screen = JallaVoScreen("Notes", "Tell the picker", "e.g. ripe ones", "Save", "Update", "Cancel")

    private val api = proxy(SmApiService::class.java) { name ->
        if (name == "updateCartSuspend") {
            if (saveFails) throw java.io.IOException("offline")
            // A cart holding "p-1" at quantity 2.0, matching the args and the saved item; every
            // other field is null.
            ApiResponse(CartResponse(mapOf("p-1" to 2.0), null, null, null, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * This handler is passed to the view model and read back by the test, while CartViewModel gets
     * a separate handler of its own.
     */
    private val cartUpdate = CartUpdateHandler()

    private fun viewModel(): JallaVoViewModel {
        val cart = CartRepository(
            CartDatabaseRepository(cartTables(), Clock.systemUTC()),
            CartNetworkRepository(api),
        )
        // Product "p-1" at quantity 2 in "location-1"/"store-1"; these ids reappear as the
        // updateCartSuspend arguments checked below.
        val args = JallaVoArgs("p-1", 2f, null, "location-1", "store-1")
        // JSON made by JallaVoArgs' own nav type adapter is stored in saved state, so reading it
        // back uses the matching format.
        return JallaVoViewModel(
            CartViewModel(cart, CartUpdateHandler(), UiEvents),
            cartUpdate,
            proxy(EventTracker::class.java),
            ScreenViewModelDelegate(proxy(ScreenRepository::class.java) { Success(screen) }, Dispatchers.Unconfined, Dispatchers.Unconfined),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java),
            SavedStateHandle(mapOf("jallaVoArgs" to JallaVoArgs.navType.adapter.toJson(args))),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun savedNoteGoesToTheCartAndThePageCloses() {
        val notes = viewModel()
        assertEquals(screen, notes.screen.value)

        // The item keeps the trailing space: the request is expected to carry it, while the note
        // handed to the cart rows is expected trimmed.
        val item = CartRequestItem("p-1", 2.0, "no bruises ")
        notes.saveClicked(item, "no bruises ")
        shadowOf(Looper.getMainLooper()).idle()

        // single() finds the one cart update; its arguments are the location, the store and a
        // CartRequest holding the item.
        assertEquals(listOf("location-1", "store-1", CartRequest(null, listOf(item))), calls.single { it.first == "updateCartSuspend" }.second)
        // observeProductNote is a flow; first() reads the note currently held for "store-1"/"p-1".
        assertEquals("no bruises", runBlocking { cartUpdate.observeProductNote("store-1", "p-1").first() }.data)
        // A navigate call with two null arguments, logged last, shows that the page closed after
        // the save.
        assertEquals("navigate" to listOf(null, null), calls.last())
    }

    @Test
    fun failedSaveKeepsThePageOpen() {
        saveFails = true
        val notes = viewModel()

        notes.saveClicked(CartRequestItem("p-1", 2.0, "no bruises"), "no bruises")
        shadowOf(Looper.getMainLooper()).idle()

        // none() scans the whole log, because a failed save must not navigate at any point.
        assertTrue(calls.none { it.first == "navigate" })
    }
}
