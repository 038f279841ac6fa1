/*
 * Builds ProductDetailsViewModel over a proxied SM API and checks the favourite toggle. Each proxy
 * records every call with its arguments, minus the coroutine continuation. The API answers
 * bookmark calls with an empty BookmarkResponse, or throws IOException while offline is set. A
 * view model is seeded with product details through updateProductDetails, then onFavouriteClick is
 * called and the main looper idled before the UI state is read.
 */
package productdetails

import analytics.EventTracker
import android.os.Looper
import app.bridge3.NetworkStatusDelegate
import app.cache.CacheStore
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import cart.CartUpdateHandler
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BookmarkResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's heart: a product not yet among the favourites is bookmarked (with the product's
 * tracking arguments) and a favourite one un-bookmarked; the heart changes at once and comes back
 * when the request fails.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsViewModelTest {

    /**
     * Calls made to any of the proxies, in order, as method name and arguments without the
     * continuation.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * When true, every API call throws IOException before answering.
     */
    private var offline = false

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer(method.name)
        })

    private val api = proxy(SmApiService::class.java) { name ->
        if (offline) throw IOException("offline")
        // Only the two bookmark calls get a response; every other method answers null.
        if (name == "saveBookmark" || name == "deleteBookmark") ApiResponse(BookmarkResponse(null), Metadata(null)) else null
    }

    /**
     * Product milk-1 in location-1 and store-1, with tracking arguments mapping screen to product;
     * favourite sets whether it starts bookmarked.
     */
    private fun details(favourite: Boolean) = ProductDetails(
        "product-details", "product_details", "milk-1", null, null, mapOf("screen" to "product"), "location-1", "store-1",
        "milk-1", "1", null, null, emptyList(), listOf(DynamicStringComponent(value = "Milk")), emptyList(),
        null, null, null, favourite, null, null, null, null, null, null,
    )

    private fun viewModel(favourite: Boolean) = ProductDetailsViewModel(
        ScreenEventBus, CacheStore(api), NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        CartUpdateHandler(), proxy(AppNavigator::class.java), proxy(EventTracker::class.java),
    ).apply { updateProductDetails(details(favourite), null) }

    @Test
    fun aProductIsBookmarkedAndAFavouriteUnbookmarked() {
        val product = viewModel(favourite = false)
        product.onFavouriteClick()
        shadowOf(Looper.getMainLooper()).idle()

        // saveBookmark receives one argument: the tracking map with item_id milk-1 added.
        assertEquals(listOf(mutableMapOf<String, Any?>("screen" to "product", "item_id" to "milk-1")), calls.single { it.first == "saveBookmark" }.second)
        assertEquals(true, product.getUiState().isFavourite)

        val favourite = viewModel(favourite = true)
        favourite.onFavouriteClick()
        shadowOf(Looper.getMainLooper()).idle()

        // deleteBookmark's first argument is the product id.
        assertEquals("milk-1", calls.single { it.first == "deleteBookmark" }.second.first())
        assertEquals(false, favourite.getUiState().isFavourite)
    }

    @Test
    fun theHeartComesBackWhenTheRequestFails() {
        // Offline from the start, so the bookmark call throws and the heart must return to not
        // favourite.
        offline = true
        val product = viewModel(favourite = false)

        product.onFavouriteClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, product.getUiState().isFavourite)
    }
}
