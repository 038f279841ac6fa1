package app.product.manual

import app.product.network.getManualProductDetail
import app.product.network.getManualProduct
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.navigation2.AppNavigator
import app.navigation2.FlaggedRoute
import app.resource.Event
import cart.CartViewModel
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.ManualProduct
import it.rallenex.rallenex.data.model.ManualProductData
import it.rallenex.rallenex.data.model.ManualProductForm
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import kotlinx.coroutines.launch
import app.cache.CacheStore

class ManualProductViewModel(
    private val productRepository: CacheStore,
    private val cartService: CartViewModel,
    private val sharedState: NetworkStatusDelegate,
    private val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RecaptchaRunner by sharedState {
    /** The loaded product; null until the first fetch succeeds. */
    var product: ManualProduct? = null
        private set
    /**
     * Without the "manualProductArgs" argument the defaults apply: a null productId, empty
     * tracking, and empty store id and product code.
     */
    val args: ManualProductArgs = savedStateHandle.get<String>("manualProductArgs")?.let { json ->
        ManualProductArgs.navType.parseValue(json)
    } ?: ManualProductArgs(null, ProductDetailTracking(), "", "")
    private val productForm: MutableLiveData<ManualProductForm?> = MutableLiveData()
    val productFormState: LiveData<ManualProductForm?> = productForm
    private val productData: MutableLiveData<ManualProductData?> = MutableLiveData()
    val productDataState: LiveData<ManualProductData?> = productData
    private val addToCart: MutableLiveData<AddToCart?> = MutableLiveData()
    val addToCartState: LiveData<AddToCart?> = addToCart
    private val quantityUpdateResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val quantityUpdateState: LiveData<Event<Boolean>> = quantityUpdateResult

    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    init {
        val productTracking = args.productTracking.productTracking
        val productId = args.productId
        val locationId = args.locationId
        val storeId = args.storeId

        viewModelScope.launch {
            // A null result from execute ends the launch early. product then stays null and none
            // of the LiveData are set.
            val product =
                execute(true) {
                    // Without a productId the manual product is fetched by location and store. With
                    // one, that product's detail is fetched instead.
                    if (productId == null) {
                        productRepository.getManualProduct(
                            locationId,
                            storeId,
                            productTracking,
                        )
                    } else {
                        productRepository.getManualProductDetail(
                            locationId,
                            storeId,
                            productId,
                            productTracking,
                        )
                    }
                } ?: return@launch
            // The loaded product is kept before the LiveData are published, so later code reading
            // it sees the same object the UI was given.
            this@ManualProductViewModel.product = product
            productForm.value = product.form
            addToCart.value = product.addToCart
            productData.value = product.formData
        }
    }

    /**
     * Submits the form as typed: a new manual cart entry without a productId, an update of the
     * entry otherwise. The quantity is the add-to-cart widget's cart quantity, or its minimum when
     * nothing is in the cart yet, or 1. Tracking values of another type than expected are sent as
     * null.
     */
    fun onSubmitClick(name: String, notes: String, price: String) {
        val addToCart = product?.addToCart
        val request = manualProductRequest(
            name,
            notes,
            price,
            addToCart?.cartQuantity,
            addToCart?.minimum,
            addToCart?.productTracking,
        )
        cartQuantityUpdated(request, args.productId, args.locationId, args.storeId)
    }

    fun cartQuantityUpdated(
        quantity: ManualProductRequest,
        productId: String?,
        cartId: String,
        storeId: String,
    ) {
        viewModelScope.launch { addManualProduct(quantity, productId, cartId, storeId) }
    }

    /**
     * Sends the manual product to the cart (created when productId is null, updated otherwise);
     * on success logs its tracking, posts the result event and navigates back.
     */
    suspend fun addManualProduct(
        quantity: ManualProductRequest,
        productId: String?,
        cartId: String,
        storeId: String,
    ) {
        val response =
            execute(true) {
                // A null productId creates a new manual cart entry, and otherwise the existing
                // entry with that id is updated.
                if (productId == null) {
                    cartService.repository
                        .createManualProduct(
                            cartId,
                            storeId,
                            quantity,
                        )
                } else {
                    cartService.repository
                        .updateManualProduct(
                            cartId,
                            storeId,
                            productId,
                            quantity,
                        )
                }
            } ?: return

        // Impressions are logged only when the response carries tracking data.
        response.tracking?.let { trackingService.logProductImpressions(it) }
        // The result event is emitted before navigating away, so observers receive it while
        // this screen is still active.
        quantityUpdateResult.value = Event(true)
        navigationHandler.navigateToRoute(FlaggedRoute(null, null))
    }
}

/**
 * The request a submitted manual product form sends: the texts as typed, the cart quantity when
 * positive, else the minimum when positive, else 1; screen/position/search from the tracking map
 * when they have the expected type (String/Int/String), else null.
 */
fun manualProductRequest(
    name: String,
    notes: String,
    price: String,
    cartQuantity: Double?,
    minimum: Double?,
    tracking: Map<String, Any>?,
): ManualProductRequest {
    val quantity = cartQuantity?.takeIf { it > 0.0 } ?: minimum?.takeIf { it > 0.0 } ?: 1.0
    return ManualProductRequest(
        name,
        notes,
        price,
        quantity,
        tracking?.get("screen") as? String,
        tracking?.get("position") as? Int,
        tracking?.get("search") as? String,
    )
}
