/*
 * Loads the replacement options for one cart product and lets the user skip the replacement. The
 * navigation arguments parsed in init fix the identifiers and funnel that both network calls use.
 * getReplacements runs once at creation and again whenever the widget item bus emits, and it
 * copies each response into Compose-observed state. skipClicked submits a replacement with no
 * choice and, on a non-null result, sends a close event. The base class writes its loading flag
 * and events through withLoading and withEvents.
 */
package app.cart.replacement

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.checkout.CheckoutNetworkSource
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.dynamictext.buildAnnotatedString
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.replacements.ReplacementsScreenData
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import kotlinx.coroutines.CoroutineDispatcher

class ReplacementsSelectionViewModel(
    delegateScope: CoroutineScopeHolder,
    private val navigationHandler: AppNavigator,
    private val widgetListViewHelper: ScreenEventBus,
    private val applicationScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    private val delegate: NetworkStatusDelegate,
    private val repository            : CheckoutNetworkSource,
    savedStateHandle: SavedStateHandle,
    private val actionDelegate: WidgetActionDelegate
): MutableStateViewModel<ReplacementsSelectionUIState>(
    delegateScope, delegate
), RecaptchaRunner by delegate, EventSource by actionDelegate {
    /**
     * Compose mutable state with structural equality, so assigning a copy equal to the current
     * state does not trigger recomposition.
     */
    override var state: ReplacementsSelectionUIState by mutableStateOf(ReplacementsSelectionUIState(), structuralEqualityPolicy())
    private val productId: String
    private val productName: String
    private val productDescription: String
    private val source: String
    private val navigationArgs: Map<String, Any?>?

    init {
        // The arguments arrive as a serialized string under this key. If the key is absent,
        // parsing is skipped and every identifier below falls back to empty.
        val arg = savedStateHandle.get<String>("replacementsSelectionArgs")
        val replacementsSelectionArgs = arg?.let {
            ReplacementsSelectionArgs.navType.parseValue(it)
        }

        // The three values are taken from differently named argument fields and are passed
        // positionally, in this order, to both repository calls.
        productId = replacementsSelectionArgs?.locationId.orEmpty()
        productName = replacementsSelectionArgs?.storeId.orEmpty()
        productDescription = replacementsSelectionArgs?.productId.orEmpty()
        // Without arguments, the funnel defaults to cart.
        source = replacementsSelectionArgs?.funnel ?: "cart"
        navigationArgs = replacementsSelectionArgs?.navArgs?.args

        initNetworkDelegate()
        // The shared flow lives in viewModelScope and starts only when it is first collected.
        viewModelScope.launch(ioDispatcher) {
            // Reload the replacements whenever the widget items change
            widgetListViewHelper.itemChangesLiveData.asFlow()
                .shareIn(viewModelScope, SharingStarted.Lazily)
                .collectLatest {
                    // collectLatest cancels a handler still running when a newer change arrives.
                    // getReplacements launches its own coroutine in viewModelScope, so a fetch it
                    // started is not cancelled with the handler.
                    it.handleContent({ getReplacements() }, false)
                }
        }

        // This initial load is independent of the collector above, so a bus emission can start a
        // second, concurrent fetch.
        getReplacements()
    }

    private fun getReplacements() {
        viewModelScope.launch {
            execute<ReplacementsScreenData>(true) {
                repository.fetchReplacements(productId, productName, productDescription, navigationArgs, source)
            }?.let {
                // Only a non-null result updates state. A missing title or placeholder becomes
                // empty, and a null list becomes an empty one.
                state = state.copy(
                    product = it.product,
                    disclaimer = it.disclaimer,
                    placeholder = it.searchPlaceholder?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                    title = it.title.orEmpty(),
                    subtitle = it.subtitle?.buildAnnotatedString(),
                    replacements = it.replacements ?: listOf(),
                    skipButtonDescription = it.skipButtonLabel?.buildAnnotatedString(),
                    skipButton = it.skipButton?.buildAnnotatedString(),
                    searchLink = it.searchLink,
                    noReplacements = it.noReplacements
                )
            }
        }
    }

    /**
     * Hooks through which the base class writes its event list and loading flag into this
     * immutable state.
     */
    override fun ReplacementsSelectionUIState.withEvents(events: ArrayList<ScreenEvent>): ReplacementsSelectionUIState =
        copy(events = events)

    override fun ReplacementsSelectionUIState.withLoading(loading: Boolean): ReplacementsSelectionUIState =
        copy(loading = loading)

    fun skipClicked() {
        viewModelScope.launch {
            // Sends the same three identifiers with null for the last two arguments. The close
            // event is sent only when execute returns a non-null result.
            execute<String>(true) {
                repository.submitReplacement(productId, productName, productDescription, null, null)
            }?.let {
                sendEvent(CartEvent.Close.INSTANCE)
            }
        }
    }
}
