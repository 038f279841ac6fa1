/*
 * Drives one product's add-to-cart widget, compact or expanded, keeping its Compose state in
 * uiState and sending quantity changes to the cart. The click handlers pass through
 * checkLoginThen, change cartQuantity, and call refreshButtonState to rebuild the button mode,
 * labels and quantity text. updateCart then sends the quantity and either applies the server's
 * answer or rolls the widget back. previousState holds the last quantity known to be in the cart,
 * and refreshButtonState compares the current quantity against it. CartUpdateCollector writes
 * stored quantities into the same state, but skips them while updateJob is active.
 */
package addtocart

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screendata.logWithDefaults
import app.navigation2.AppNavigator
import app.ui.theme.Color2 as ColorToken
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.ScreenEventBus
import app.ui.composables.EventTS
import app.ui.composables.UiEvents
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toDynamicStrings
import app.dynamictext.toErrorResponse
import app.dynamictext.toSpannable
import app.resource.Success
import app.resource.ErrorResource
import cart.CartUpdateHandler
import cart.CartViewModel
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCart.DisplayStyle
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger

class AddToCartViewModel(
    val cartViewModel: CartViewModel,
    val cartUpdate: CartUpdateHandler,
    internal val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    /** The application context: the error texts' typography styles are resources. */
    private val context: Context,
    private val cartEvents: ScreenEventBus,
    uiEvents: UiEvents,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Each change replaces the whole value with a copy(), so Compose sees a new state; getState()
     * reads the current one.
     */
    val uiState = mutableStateOf(AddToCartUIState())
    fun getState() = uiState.value

    var productNote: String? = null
    var cartItem: AddToCart? = null
    /**
     * Sent as callForDetails: true becomes 1, false becomes 0, and null stays null.
     */
    var allowZeroFlag: Boolean? = null
    /**
     * When true, the expanded button always shows the confirm labels and stays enabled.
     */
    var wasConfirmed: Boolean? = null
    /**
     * Makes a compact widget show its quantity mode even at zero, showing the minimum when the
     * cart baseline is zero.
     */
    var isQuantityEdit: Boolean = false
    /**
     * When set, updateCart hands the quantity to this callback instead of sending a cart request.
     */
    var onQuantityChanged: ((Double) -> Unit)? = null

    /**
     * Last state confirmed by the cart, set after a successful update or an accepted stored
     * quantity; it is restored on error and serves as the baseline for refreshButtonState and
     * onCleared.
     */
    var previousState: AddToCartUIState = AddToCartUIState()

    /**
     * A disabled widget runs no action: it only opens redirectLink, if there is one.
     */
    fun checkLoginThen(action: () -> Unit) {
        if (getState().disabled) {
            getState().redirectLink?.let {
                navigationHandler.logWithDefaults(it)
            }
        } else action()
    }

    fun updateCart() {
        // The job is kept so CartUpdateCollector can ignore stored quantities while this request
        // is in flight.
        updateJob = viewModelScope.launch {
            // viewModelScope starts on the main dispatcher immediately, so on the main thread this
            // body runs before updateJob is assigned and cancels the previous call's job. The 500
            // ms wait then lets the next tap cancel this one, so quick taps send only the last
            // quantity.
            if (getState().isCompact) {
                updateJob?.cancel(CancellationException("add-to-cart job cancelled because new job was triggered"))
                delay(500L)
            }
            // A set callback takes the quantity instead of the cart; simulated widgets and ones
            // without a productId send nothing.
            val callback = onQuantityChanged
            if (callback != null) {
                callback.invoke(getState().cartQuantity)
                return@launch
            }
            val simulated = getState().simulate
            if (simulated) {
                return@launch
            }
            val itemId = getState().productId ?: return@launch
            val cartItem = CartRequestItem(
                id = itemId,
                quantity = getState().cartQuantity,
                notes = productNote,
                productTracking = getState().productTracking,
                callForDetails = allowZeroFlag?.let { if (it) 1 else 0 },
            )

            // Loading is cleared again on both the success path and the error path below.
            cartUpdate.setLoading(true)
            val result = withContext(ioDispatcher) {
                cartViewModel.fetchCartItems(
                    locationId = getState().locationId,
                    storeId = getState().storeId,
                    items = listOf(cartItem)
                )
            }
            if (result is Success) {
                val cartResponse = result.data!!.data
                cartResponse.tracking?.forEach {
                    trackingService.logTracking(it)
                }
                // A product missing from the returned cart map counts as 0.0, for example after it
                // was removed.
                val cartQuantity = cartResponse.cart[itemId] ?: 0.0
                // The saved quantity is shared, e.g. with the product page's notes.
                cartUpdate.updateQuantity(itemId, cartQuantity)

                cartUpdate.setLoading(false)
                uiState.value = getState().copy(
                    cartQuantity = cartQuantity
                )
                // The confirmed quantity becomes the new baseline, so a later error rolls back to
                // it.
                previousState = getState().copy()
                // Without a modal the item is recorded locally; with one, the button is rebuilt
                // from the new baseline.
                if (cartResponse.modal == null) {
                    cartUpdate.addItemLocally(itemId)
                } else refreshButtonState()

                cartEvents.notifyItemChanged(ScreenUpdateListener.UpdateType.ADD_TO_CART_UPDATE)
                UiEvents.timestampedLive.postValue(
                    EventTS(getState().productId ?: "")
                )
                cartResponse.link?.let {
                    navigationHandler.logWithDefaults(it)
                }
            } else if (result is ErrorResource) {
                Logger.logError(result.error)
                cartUpdate.setLoading(false)
                // Rolls the widget back to the last confirmed quantity and rebuilds the button for
                // it.
                uiState.value = previousState.copy()
                refreshButtonState()

                val baseResponse = result.error.toErrorResponse()
                val information = baseResponse.information
                // The error's tracking entry is converted to a list of Tracking with Moshi; a
                // value that fails to convert is logged and yields null, so no impressions are
                // logged.
                val trackingList = information?.get("tracking")
                    ?.let { value ->
                        val listType = Types.newParameterizedType(List::class.java, Tracking::class.java)
                        val adapter = Moshi.Builder().build().adapter<List<Tracking>>(listType)
                        try {
                            adapter.fromJsonValue(value)
                        } catch (e: Exception) {
                            Logger.logMessage("Failed to convert to List of Tracking")
                            null
                        }
                    }

                trackingList?.let {
                    trackingService.logProductImpressions(it)
                }

                // Extract "dynamic_error" from information
                val dynamicTexts = information?.get("dynamic_error")?.toDynamicStrings()

                // Dynamic texts become styled text; without them, the plain error message is
                // posted.
                val errorText = if (!dynamicTexts.isNullOrEmpty()) {
                    // A link inside the error text opens like the cart response's link.
                    dynamicTexts.toSpannable(context) { _, link -> navigationHandler.logWithDefaults(link) }
                } else baseResponse.error

                cartEvents.postWidgetError(errorText)
            }
        }
    }

    /**
     * Null until the first updateCart call.
     */
    var updateJob: Job? = null

    /** The compact add button: the minimum quantity goes to the cart. */
    fun addClicked() = CartExpandReference(this)()

    /** The expanded action button: the chosen quantity is sent when it changed. */
    fun actionClicked() = ToggleExpandReference(this)()

    /**
     * One step more. Below the minimum the quantity jumps to the minimum, as the compact add
     * button does. Compact widgets send it at once; expanded ones wait for the action button.
     */
    fun increaseClicked() = checkLoginThen {
        val state = getState()
        val next = if (state.cartQuantity < state.minimum) state.minimum else state.cartQuantity + state.step
        uiState.value = state.copy(cartQuantity = next)
        refreshButtonState()
        if (getState().isCompact) updateCart()
    }

    /**
     * One step less; at or below the minimum the quantity drops to zero (minimum 2, step 1: 5
     * goes to 4, 2.5 to 2, 2 to 0).
     */
    fun decreaseClicked() = checkLoginThen {
        val state = getState()
        val next = if (state.cartQuantity > state.minimum) maxOf(state.minimum, state.cartQuantity - state.step) else 0.0
        uiState.value = state.copy(cartQuantity = next)
        refreshButtonState()
        if (getState().isCompact) updateCart()
    }

    fun refreshButtonState() {
        when (getState().style) {
            DisplayStyle.COMPACT -> {
                if (isQuantityEdit) {
                    // Editing from a zero baseline starts at the minimum: with baseline 0,
                    // quantity 0 and minimum 2, the widget shows 2. Otherwise the current quantity
                    // is shown.
                    val previousQuantity = if (previousState.cartQuantity == 0.0) {
                        maxOf(getState().cartQuantity, getState().minimum)
                    } else getState().cartQuantity

                    val quantityLabel = getState().formatQuantityLabel(previousQuantity)
                    uiState.value = getState().copy(
                        cartQuantity = previousQuantity,
                        compactState = AddToCartUIState.ButtonMode.QUANTITY,
                        quantity = quantityLabel
                    )
                } else {
                    // Outside editing, zero shows the add button with no label, and any other
                    // quantity shows its label.
                    if (getState().cartQuantity == 0.0) {
                        uiState.value = getState().copy(
                            compactState = AddToCartUIState.ButtonMode.ADD,
                            quantity = null
                        )
                    } else {
                        val quantityLabel = getState().formatQuantityLabel(getState().cartQuantity)
                        uiState.value = getState().copy(
                            compactState = AddToCartUIState.ButtonMode.QUANTITY,
                            quantity = quantityLabel
                        )
                    }
                }
            }
            DisplayStyle.EXPANDED -> {
                // Same rule as compact editing: from a zero baseline, the quantity is raised to at
                // least the minimum.
                val previousQuantity = if (previousState.cartQuantity == 0.0) {
                    maxOf(getState().cartQuantity, getState().minimum)
                } else getState().cartQuantity

                // The button is enabled when there is something to send: a confirmation, or a
                // quantity that differs from the baseline.
                val addedNewItem = wasConfirmed == true || previousQuantity != previousState.cartQuantity

                // With baseline 3, quantity 3 gives the in-cart labels with GRAY_80 text and a
                // disabled button, 5 gives confirm, and 0 gives remove. A zero baseline gives add.
                val labels = when {
                    wasConfirmed == true -> getState().labels.confirm
                    previousState.cartQuantity == 0.0 -> getState().labels.add
                    previousQuantity == 0.0 -> getState().labels.remove
                    previousQuantity == previousState.cartQuantity -> if (previousQuantity == previousState.cartQuantity) getState().labels.inCart else listOf()
                    else -> getState().labels.confirm
                }

                val actionButtonText = labels.buildAnnotatedStringWithFallback(if (addedNewItem) ColorToken.WHITE else ColorToken.GRAY_80)

                val quantityLabel = getState().formatQuantityLabel(previousQuantity)

                uiState.value = getState().copy(
                    cartQuantity = previousQuantity,
                    actionButtonText = actionButtonText,
                    actionButtonEnabled = addedNewItem,
                    quantity = quantityLabel
                )

                // The pending quantity is shared before it is sent; onCleared resets it to the
                // baseline.
                getState().productId?.let { itemId ->
                    cartUpdate.updateQuantity(itemId, getState().cartQuantity)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Leaving an expanded widget without confirming resets the shared quantity to the last
        // confirmed one.
        if (getState().style == DisplayStyle.EXPANDED) {
            getState().productId?.let { itemId ->
                cartUpdate.updateQuantity(itemId, previousState.cartQuantity)
            }
        }
    }
}
