/*
 * Keeps the UI state for a quick-shopping store screen, built from store navigation arguments read
 * out of the SavedStateHandle. The state is held in a Compose MutableState with structural
 * equality, so assigning a copy equal to the current one does not notify readers. The base screen
 * view model reaches that state only through getUiState, setUiState and the two copyWith hooks,
 * which all cast to QuickShoppingState. At construction, initialize() runs first and the chip
 * filter is applied afterwards on top of whatever state it left.
 */
package it.rallenex.rallenex.feature.dallavel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import args.storeArgsFrom
import base.BaseScreenViewModel
import base.UiState
import cart.CartState
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import recaptcha.ModalNavigator
import repository.QuickShoppingRepository
import screen.ScreenArgs
import screen.ScreenState
import shopping.QuickShoppingState

class DallaVelViewModel(
    private val repository: QuickShoppingRepository,
    screenArgs: ScreenArgs,
    cartState: CartState,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    screenState: ScreenState,
    savedStateHandle: SavedStateHandle
) : BaseScreenViewModel(cartState, null, modalNavigator, navigationHandler, screenArgs, screenState) {
    /**
     * Read once at construction; buildAnalyticsParams and the chip choice both use this same
     * snapshot.
     */
    val storeArgs: StoreArgs = savedStateHandle.storeArgsFrom()

    private val _uiState: MutableState<QuickShoppingState> =
        mutableStateOf(QuickShoppingState(), policy = structuralEqualityPolicy())

    init {
        // Runs before the chip copy below, which reads _uiState.value afterwards and so keeps any
        // change made here.
        initialize()
        // The "chip" navigation argument preselects the favorites filter
        _uiState.value = _uiState.value.copy(
            selectedChip = run {
                val value = storeArgs.destination
                // The argument is compared through toString(), so a non-string value matches only
                // if its text equals FAVORITES.value; a missing key or any other value falls back
                // to DEFAULT.
                if (value.args["chip"]?.toString() == ChipFilter.FAVORITES.value) {
                    ChipFilter.FAVORITES
                } else {
                    ChipFilter.DEFAULT
                }
            }
        )
        viewModelScope.launch {
        }
    }

    override fun getUiState(): UiState = _uiState.value

    override fun setUiState(state: UiState) {
        // Throws ClassCastException when handed any UiState other than QuickShoppingState.
        _uiState.value = state as QuickShoppingState
    }

    /**
     * The generic flag from the base class is stored as isFavorites.
     */
    override fun copyWithFlag(
        state: UiState,
        flag: Boolean
    ): UiState = (state as QuickShoppingState).copy(isFavorites = flag)

    override fun copyWithItems(
        state: UiState,
        items: ArrayList<Store>
    ): UiState = (state as QuickShoppingState).copy(items = items)

    /**
     * Every value comes from storeArgs, and the destination's arguments map is flattened to a
     * single string with toString().
     */
    fun buildAnalyticsParams(): Map<String, String> {
        val storeArgs = storeArgs
        return mapOf(
            "link" to storeArgs.link,
            "locationId" to storeArgs.locationId,
            "storeId" to storeArgs.storeId,
            "args" to storeArgs.destination.args.toString()
        )
    }
}
