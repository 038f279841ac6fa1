/*
 * Holds the promo card's state as Compose state, seeded with defaults and replaced wholesale by
 * updateState or by the refresh coroutines. observePromoEvents registers this instance as the one
 * active view model and starts listening for cart updates. Each update calls observeBrandPromo
 * with the stored promo id, which launches a collecting coroutine on the IO dispatcher. onCleared
 * frees the active slot only if it still holds this instance.
 */
package peldario

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartUpdateHandler
import cart.CartViewModel
import app.coroutine.IoDispatcher
import it.rallenex.rallenex.data.model.PeldaRio
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import app.theme.ColorDefaults
import app.screendata.logWithDefaults

internal class PeldaRioViewModel(
    internal val navigationHandler: AppNavigator,
    internal val cartViewModel: CartViewModel,
    internal val cartUpdate: CartUpdateHandler,
    internal val dispatcher: IoDispatcher
) : ViewModel()  {
    internal val _uiState = mutableStateOf(
        PeldaRioUIState(
            style = PeldaRio.Style.DEFAULT,
            variant = PeldaRio.Variant.ICONS,
            badges = emptyList(),
            seeAllButton = null,
            description = null,
            timeSpan = null,
            icons = emptyList(),
            completeColor = ColorDefaults.DEFAULT_COLOR,
            cashbackButton = null,
            isCompleted = false,
            progress = 0.0F,
            progressColor = ColorDefaults.DEFAULT_PROGRESS_COLOR,
            progressBackgroundColor = ColorDefaults.DEFAULT_PROGRESS_COLOR,
            cashbackLink = null,
            locationId = "",
            storeId = "",
            campaignId = null,
            brandPromoId = null,
            progressCount = null,
            legacyProgressColor = ColorDefaults.DEFAULT_LEGACY_PROGRESS_COLOR,
        )
    )
    val uiState: PeldaRioUIState
        get() = _uiState.value

    /**
     * Makes observePromoEvents take effect once per instance; it is never reset.
     */
    private var eventsObserved = false
    /**
     * Set by the promo coroutine after scheduling the cashback link and reset when event
     * observation starts.
     */
    internal var detailsOpened = false

    companion object {
        /** The view model that reacts to the cart events. */
        var activeViewModel: PeldaRioViewModel? = null
    }

    /** The promo's header opens its cashback link. */
    fun onCashbackLinkClicked() {
        uiState.cashbackLink?.let { navigationHandler.logWithDefaults(it) }
    }

    fun updateState(item: PeldaRio) {
        _uiState.value = PeldaRioUIState.from(item)
    }

    override fun onCleared() {
        // The identity check keeps a cleared older instance from unregistering a newer active one.
        if (activeViewModel === this) {
            activeViewModel = null
        }
        super.onCleared()
    }

    fun observePromoEvents() {
        if (!eventsObserved) {
            eventsObserved = true
            detailsOpened = false
            activeViewModel = this
            viewModelScope.launch(dispatcher) {
                observeBrandPromoEventsCoroutine()
            }
        }
    }

    fun observeBrandPromo(promoId: String) {
        // Runs in viewModelScope, so the collection is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            observeBrandPromoCoroutine(promoId)
        }
    }

    /**
     * A helper object that builds the key for the [PeldaRio].
     */
    object BrandPromoKeyBuilder {
        /**
         * Generates the key to identify the promo.
         */
        fun buildKey(item: PeldaRio) = buildString {
            // Null parts are appended as "null", for example promo p1, no campaign, location L,
            // store S gives a key starting "p1_null_L_S_". A change in completion or progress
            // yields a new key.
            append(item.brandPromoId)
            append("_")
            append(item.campaignId)
            append("_")
            append(item.locationId)
            append("_")
            append(item.storeId)
            append("_")
            append(item.description?.firstOrNull()?.value)
            append("_")
            append(item.cashbackLink)
            append("_")
            append(item.isCompleted)
            append("_")
            append(item.progressPercentage)
        }
    }
}
