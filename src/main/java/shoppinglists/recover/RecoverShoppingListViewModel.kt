/*
 * Backs a screen that recovers a saved shopping list into the cart. It reads store arguments and a
 * list id from the saved state. On creation it loads static texts for the title and fetches the
 * list's screen data. The add-to-cart action sends the recover request and turns the reply into a
 * cart count update, dialog events, an alert and tracking calls. Screen-data, recaptcha and event
 * members are forwarded to the constructor delegates through class delegation.
 */
package shoppinglists.recover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.architecture.EventSource
import app.architecture.WidgetActionDelegate
import app.bridge3.RecaptchaStateSource
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.profile.ProfileServices
import app.resource.Event
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate
import app.screendata.fetchScreenDataDefault
import app.ui.composables.UiEvents
import app.user.ShowDialog
import cart.CartUpdateHandler
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navargs.navArgs

class RecoverShoppingListViewModel(
    delegateScope: CoroutineScopeHolder,
    private val cartService: ProfileServices,
    private val cartUpdate: CartUpdateHandler,
    private val sharedMessage: UiEvents,
    private val trackingService: EventTracker,
    val dataRepository: ScreenDataViewModelDelegate,
    private val api: ScreenViewModelDelegate,
    private val store: NetworkStatusDelegate,
    private val actionHandler: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle
) : ViewModel(delegateScope as CoroutineScope), ScreenDataDelegate by dataRepository, RecaptchaStateSource by api,
    RecaptchaRunner by store, EventSource by actionHandler {

    val storeArgs: StoreArgs = savedStateHandle.navArgs()

    /**
     * A missing key becomes an empty string, so requests then go out with an empty id instead of
     * failing here.
     */
    val shoppingListId = savedStateHandle.get<String>("shoppingListId").orEmpty()

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableDialog = MutableLiveData<Event<ShowDialog>>()
    val dialog: LiveData<Event<ShowDialog>> = mutableDialog


    init {
        // Static screen texts first, then the shopping list itself
        viewModelScope.launch {
            // The title is set only when static data comes back non-null; otherwise it stays
            // without a value.
            val static = api.getData(fetch = { api.screenRepository.getShoppingListRecover() })
            if (static != null) {
                mutableTitle.value = static.buttonAddToCart
            }
        }

        // Called with every default, so it uses the navigation arguments and a forced fetch.
        getScreenData()
    }

    /**
     * Defaults let callers re-fetch with the stored arguments and override any of them.
     */
    fun getScreenData(
        locationId: String = storeArgs.locationId,
        storeId: String = storeArgs.storeId,
        shoppingListId: String = this.shoppingListId,
        forced: Boolean = true
    ) {
        viewModelScope.launch {

            // Wrapped as a suspend lambda so fetchScreenDataDefault decides when, and whether, to
            // run the request.
            val fetch = suspend {
                cartService.fetchRecoverShoppingList(
                    locationId,
                    storeId,
                    shoppingListId
                )
            }
            this@RecoverShoppingListViewModel.fetchScreenDataDefault(forced, fetch = fetch)
        }
    }

    fun addToCartClicked() {
        viewModelScope.launch {
            // A null result skips all of the reply handling below.
            execute(true) {
                cartService.recoverShoppingList(
                    locationId = storeArgs.locationId,
                    storeId = storeArgs.storeId,
                    shoppingListId
                )
            }?.run {
                // Only the quantity from the cart summary is passed on.
                cartSummary?.let { cartUpdate.update(it.quantity) }

                // The error dialog uses the cancel text as its button and has no link.
                errorDialog?.let { dialog ->
                    val dialogParams = ShowDialog(
                        message = dialog.message,
                        buttonText = dialog.buttonCancel,
                        buttonLink = null
                    )
                    mutableDialog.value = Event(dialogParams)
                }

                // Both dialogs share one stream; if a reply carries both, the success dialog is
                // set last.
                successDialog?.let { dialog ->
                    val dialogParams = ShowDialog(
                        message = dialog.message,
                        buttonText = dialog.buttonText,
                        buttonLink = dialog.buttonLink
                    )
                    mutableDialog.value = Event(dialogParams)
                }

                modal?.let {
                    sharedMessage.postAlert(it)
                }

                // Each tracking entry is logged in list order.
                tracking?.forEach {
                    trackingService.logTracking(it)
                }
            }
        }
    }

}
