/*
 * Rebuilds ProductArgs from a JSON string in the saved state, starts prefetchProduct on the
 * injected dispatcher at construction, and derives a parameter map from those arguments. Cart
 * events and cart navigation are delegated to the injected CartState and ModalNavigator.
 */
package it.rallenex.rallenex.feature.product

import navhandling.NavigationHandler
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cartupdate.CartUpdater
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.Dispatcher
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import productdata.ProductFetcher
import productdata.ProductFetcherImpl
import cart.CartEvents
import cart.CartState
import productstorage.ProductStorage
import modal.CartNavigation
import modal.ModalNavigator

@HiltViewModel
class ProductViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    fetcher: ProductFetcherImpl,
    private val storage: ProductStorage,
    private val cartUpdate: CartUpdater,
    private val state: CartState,
    private val navigator: ModalNavigator,
    private val navigationHandler: NavigationHandler,
    ioDispatcher: Dispatcher,
) : ViewModel(),
    CartEvents by state,
    CartNavigation by navigator {

    private val fetcher: ProductFetcher = fetcher

    /**
     * When no string is stored under productArgs, the fallback args hold an empty link, locationId
     * and storeId with default tracking, so params then maps those three keys to empty strings.
     */
    val args = savedStateHandle.get<String>("productArgs")
        ?.let { ProductArgs.parser.fromJson(it) }
        ?: ProductArgs(
            link = "",
            productDetailTracking = ProductDetailTracking(),
            locationId = "",
            storeId = ""
        )

    init {
        viewModelScope.launch(ioDispatcher) {
            prefetchProduct()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this map is built only after the init
     * block has launched its coroutine.
     */
    private val params = mapOf(
        "link" to args.link,
        "locationId" to args.locationId,
        "storeId" to args.storeId,
        "productId" to args.productId,
        "orderId" to args.orderId
    )
}
