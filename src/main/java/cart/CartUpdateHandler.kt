package cart

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * App-wide cart state that the add-to-cart widgets, product pages and the root badge share: the
 * cart count as the server sends it, the loading flag of a running cart request, the quantities
 * not yet confirmed, and the per-product flags and notes that one screen sets and another shows.
 */
@Singleton
class CartUpdateHandler @Inject constructor() {

    private val cartCount = MutableStateFlow<String?>(null)
    private val loading = MutableLiveData(false)

    /** Product ids whose quantity changed; every widget showing that product refreshes. */
    private val productUpdates = MutableSharedFlow<Event<String>>(extraBufferCapacity = 64)

    private val quantities = mutableMapOf<String, Double>()
    private val localItems = mutableSetOf<String>()
    private val allowZero = MutableStateFlow<Map<String, Boolean?>>(emptyMap())
    private val notes = MutableStateFlow<Map<String, Event<String>>>(emptyMap())
    private val callForDetails = mutableMapOf<String, MutableLiveData<Boolean?>>()

    /** The cart count shown on the badge; null until a cart summary has been received. */
    fun getCartItems(): StateFlow<String?> = cartCount.asStateFlow()

    /** Stores the count of the latest cart summary; null clears it. */
    fun update(count: String?) {
        cartCount.value = count
    }

    /** Whether a cart request is running; the cart footer and the widgets show it. */
    fun loadingState(): MutableLiveData<Boolean> = loading

    /** Can be called from any thread; observers get the value on the main thread. */
    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    /**
     * Records a product the server accepted into the cart, so widgets that show it refresh
     * without waiting for the next cart download.
     */
    fun addItemLocally(productId: String) {
        localItems.add(productId)
        productUpdates.tryEmit(Event(productId))
    }

    /** Quantity last set for the product on this device, confirmed or not. */
    fun getQuantity(productId: String): Double? = quantities[productId]

    /** Shares a quantity (pending or confirmed) with every other widget of the same product. */
    fun updateQuantity(productId: String, quantity: Double) {
        quantities[productId] = quantity
        productUpdates.tryEmit(Event(productId))
    }

    fun productUpdateEvents(): SharedFlow<Event<String>> = productUpdates.asSharedFlow()

    /** Product ids whose open product page must close; each event is handled once. */
    private val productPageCloses = MutableSharedFlow<Event<String>>(extraBufferCapacity = 16)

    /** What an open product page watches (ProductInitJob): it closes itself for its own id. */
    fun handle(): SharedFlow<Event<String>> = productPageCloses.asSharedFlow()

    /** Asks the open page of the product, if any, to close. */
    fun closeProductPage(productId: String) {
        productPageCloses.tryEmit(Event(productId))
    }

    /** Whether the product may stay in the cart with quantity zero; null when not known. */
    fun observeAllowZero(storeId: String, productId: String): Flow<Boolean?> =
        allowZero.map { it[key(storeId, productId)] }

    fun setAllowZero(storeId: String, productId: String, allowed: Boolean?) {
        allowZero.value = allowZero.value + (key(storeId, productId) to allowed)
    }

    /** Saves the note written for a product of the store's cart and tells its observers. */
    fun update(storeId: String, productId: String, note: String) {
        notes.value = notes.value + (key(storeId, productId) to Event(note))
    }

    /** The product's latest note, each one wrapped once so it is handled a single time. */
    fun observeProductNote(storeId: String, productId: String): Flow<Event<String>> =
        notes.map { it[key(storeId, productId)] }
            .filterNotNull()

    /** The "call me for details" choice of a product variant; null until it is set. */
    fun observeCart(productId: String, variantId: String): MutableLiveData<Boolean?> =
        callForDetails.getOrPut(key(productId, variantId)) { MutableLiveData<Boolean?>(null) }

    fun updateCart(productId: String, variantId: String, value: Boolean) {
        observeCart(productId, variantId).value = value
    }

    private fun key(first: String, second: String) = "$first/$second"
}
