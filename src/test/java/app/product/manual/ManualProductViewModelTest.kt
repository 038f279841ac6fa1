/*
 * Builds a ManualProductViewModel over real cart, cache and network-status classes, with the outer
 * services replaced by JDK dynamic proxies. Every proxied call is logged by method name and
 * arguments into calls, and the SM API proxy answers according to the method name. The view model
 * starts loading while it is constructed, so viewModel() drains the main looper before returning.
 * Each submit is followed by another drain before the logged calls and the state flows are
 * checked.
 */
package app.product.manual

import analytics.EventTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.cache.CacheStore
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.ManualProduct
import it.rallenex.rallenex.data.model.ManualProductData
import it.rallenex.rallenex.data.model.ManualProductForm
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The manual product page (a product the customer describes): the store's form is loaded, with the
 * stored product when one is edited; a submitted new product is added to the store's cart with
 * quantity 1 and the page closes; an edited one is updated under its id.
 */
@RunWith(RobolectricTestRunner::class)
class ManualProductViewModelTest {

    /**
     * One shared log for the SM API, navigator and tracker proxies. A test picks its call with
     * single{}, which fails if that method was called zero times or more than once.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Coroutine continuations are removed from the logged arguments, so suspend methods compare
     * against plain lists. args is null for methods without parameters, hence orEmpty(). Without
     * an answer, every method returns null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer(method.name)
        })

    /** The cart tables (empty); their calls run on background threads too, so they are not recorded. */
    private fun cartTables(): BulkDao =
        Proxy.newProxyInstance(BulkDao::class.java.classLoader, arrayOf(BulkDao::class.java)) { _, _, _ -> emptyList<Any>() } as BulkDao

    /**
     * Only the title, the field labels and the close text are set. The whole object is compared
     * with the loaded form state.
     */
    private val form = ManualProductForm(
        "Describe your product", null, "Name", "Price", "Notes", null, null, null, "Close",
    )
    private val stored = ManualProductData("Bread", "2.50", "sliced")

    /**
     * getManualProduct serves a new product with no stored data, and getManualProductDetail serves
     * the edited one. Create and update both answer with an empty cart response. Any other SM
     * method gets null.
     */
    private val api = proxy(SmApiService::class.java) { name ->
        when (name) {
            "getManualProduct" -> ApiResponse(ManualProduct(form, null, null), Metadata(null))
            "getManualProductDetail" -> ApiResponse(ManualProduct(form, stored, null), Metadata(null))
            "createManualProduct", "updateManualProduct" ->
                ApiResponse(CartResponse(emptyMap(), null, null, null, null, null, null, null, null), Metadata(null))
            else -> null
        }
    }

    private fun viewModel(productId: String?): ManualProductViewModel {
        // The args reach the view model as JSON under "manualProductArgs" in the SavedStateHandle.
        // They are encoded with the nav type's own adapter.
        val args = ManualProductArgs(productId, ProductDetailTracking(mapOf("screen" to "search")), "location-1", "store-1")
        val cart = CartRepository(
            CartDatabaseRepository(cartTables(), Clock.systemUTC()),
            CartNetworkRepository(api),
        )
        // NetworkStatusDelegate runs on Unconfined dispatchers, and work posted to the main looper
        // runs when it is idled here. As a result, the initial form load has finished when this
        // returns.
        return ManualProductViewModel(
            CacheStore(api),
            CartViewModel(cart, CartUpdateHandler(), UiEvents),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java),
            proxy(EventTracker::class.java),
            SavedStateHandle(mapOf("manualProductArgs" to ManualProductArgs.navType.adapter.toJson(args))),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aNewProductIsAddedToTheStoresCartAndThePageCloses() {
        val page = viewModel(productId = null)

        // The arguments of getManualProduct are location, store, and the tracking map from the
        // args, in that order.
        assertEquals(listOf("location-1", "store-1", mapOf("screen" to "search")), calls.single { it.first == "getManualProduct" }.second)
        assertEquals(form, page.productFormState.value)
        assertNull(page.productDataState.value)

        // The three strings end up in the request in the same order, followed by quantity 1.0 for
        // a new product.
        page.onSubmitClick("Bread", "sliced", "2.50")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("location-1", "store-1", ManualProductRequest("Bread", "sliced", "2.50", 1.0)),
            calls.single { it.first == "createManualProduct" }.second,
        )
        // The cart update state carries true once the create response has arrived.
        assertEquals(true, page.quantityUpdateState.value?.data)
        // Closing the page appears as a navigateToRoute call on the navigator proxy, logged after
        // the create call.
        assertEquals("navigateToRoute", calls.last().first)
    }

    @Test
    fun anEditedProductIsLoadedAndUpdatedUnderItsId() {
        // A product id switches the load to getManualProductDetail. The stored data it returns
        // becomes productDataState.
        val page = viewModel(productId = "manual-9")

        assertEquals(stored, page.productDataState.value)

        page.onSubmitClick("Rye bread", "sliced", "3.00")
        shadowOf(Looper.getMainLooper()).idle()

        // The update call takes the product id between the store id and the request.
        assertEquals(
            listOf("location-1", "store-1", "manual-9", ManualProductRequest("Rye bread", "sliced", "3.00", 1.0)),
            calls.single { it.first == "updateManualProduct" }.second,
        )
    }
}
