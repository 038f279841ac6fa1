package app.shoppinglistitem

import analytics.EventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Resource
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * All RecaptchaRunner members forward to the repository. This class holds the UI state that the
 * continuations read.
 */
class ShoppingListItemViewModel(
    val repository: NetworkStatusDelegate,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val widgetListViewHelper: ScreenEventBus,
    val requestBuilder: ProfileServices
) : ViewModel(), RecaptchaRunner {

    /**
     * Compose state starts with all defaults. Composables reading it recompose when it changes.
     */
    private val _uiState = mutableStateOf(ShoppingListItemUIState())

    override val progress get() = repository.progress

    // Delegates the request to the repository, passing false as its second flag
    suspend fun <T> executeRequest(
        showError: Boolean,
        function: suspend () -> Resource<ApiResponse<T>>
    ): Resource<ApiResponse<T>> = repository.fetchData(showError, false, function)

    /**
     * This returns the current snapshot. Continuations call it again for each id instead of
     * caching it.
     */
    fun getUiState() = _uiState.value

    override val status get() = repository.status

    override val exceptionFlow get() = repository.exceptionFlow

    /**
     * Unlike executeRequest, this unwraps to the data payload and passes no second flag.
     */
    override suspend fun <T> execute(
        showLoader: Boolean,
        block: suspend () -> Resource<ApiResponse<T>>
    ): T? = repository.execute(showLoader, block)

    override val message get() = repository.message

    /** The item's state; the screen rebuilds it from the widget on every composition. */
    @get:JvmName("currentUiState")
    var uiState: ShoppingListItemUIState
        get() = _uiState.value
        set(value) { _uiState.value = value }

    /** A tap on the row opens the item's link. */
    fun onShoppingListItemClick() = OpenLinkFunction(this)()

    /** The delete icon asks for confirmation first: the screen shows the held dialog. */
    fun onDeletePermanently(dialog: MutableState<DeleteConfirmationDialog?>) {
        dialog.value = getUiState().deleteConfirmationDialog
    }

    /** Confirmed: the dialog closes and the item is removed from the list. */
    fun onConfirmDeletePermanently(dialog: MutableState<DeleteConfirmationDialog?>) {
        dialog.value = null
        getUiState().itemId?.let { itemId ->
            viewModelScope.launch { OnConfirmDeleteContinuation(this@ShoppingListItemViewModel, itemId)() }
        }
    }

    /** The "do not add" checkbox: a checked box keeps the item out of the cart. */
    fun onSelectedChanged(doNotAdd: Boolean) {
        getUiState().itemId?.let { itemId ->
            viewModelScope.launch { OnSelectedChangedContinuation(this@ShoppingListItemViewModel, itemId, !doNotAdd)() }
        }
    }

    /** A new quantity chosen in the item's add-to-cart control. */
    fun onUpdateCart(quantity: Double) {
        getUiState().itemId?.let { itemId ->
            viewModelScope.launch { OnUpdateCartContinuation(this@ShoppingListItemViewModel, itemId, quantity)() }
        }
    }
}
