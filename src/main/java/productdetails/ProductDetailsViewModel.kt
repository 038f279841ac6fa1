package productdetails

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toAnnotatedText
import app.ui.composables.ScreenEventBus
import app.navigation2.AppNavigator
import app.bridge3.RecaptchaRunner
import app.bridge3.NetworkStatusDelegate
import app.cache.CacheStore
import cart.CartUpdateHandler
import analytics.EventTracker
import app.helpers.EmptyValues
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.ProductDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Recaptcha handling is delegated to the repository. The four overrides below take precedence over
 * the delegated members and return the repository's flows and live data.
 */
class ProductDetailsViewModel(
    val widgetListViewHelper: ScreenEventBus,
    val apiService: CacheStore,
    val repository: NetworkStatusDelegate,
    val cartUpdate: CartUpdateHandler,
    val navigationHandler: AppNavigator,
    val trackingService: EventTracker
) : ViewModel(), RecaptchaRunner by repository {

    /**
     * Placeholder until updateProductDetails runs: empty ids, zero quantity, centred banner text,
     * empty images, and empty annotated strings for the non-null price, name and description.
     */
    internal val uiState = mutableStateOf(
        ProductDetailsUIState(
            null,
            null,
            "",
            "",
            "",
            0.0f,
            null,TextAlign.Center,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            null,
            EmptyValues.EMPTY,
            null,
            EmptyValues.EMPTY,
            EmptyValues.EMPTY,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    )
    var job: Job? = null


    /**
     * Rebuilds the whole ui state from the product details. updatedNotes, when given, replaces the
     * notes coming from the product.
     */
    public fun updateProductDetails(items: ProductDetails, updatedNotes: String?) {
        val jallaVo = when {
            // Only non-empty user notes take precedence. Null or empty falls back to the product's
            // own notes.
            updatedNotes?.isNotEmpty() == true -> updatedNotes
            else -> items.notes
        }

        val currentState = getUiState()
        // A missing or unparsable quantity becomes 0.
        val updatedState = currentState.copy(
            itemId = items.itemId,
            trackingArguments = items.trackingArguments,
            locationId = items.locationId,
            storeId = items.storeId,
            productId = items.productId,
            quantity = items.quantity?.toFloatOrNull() ?: 0.0f,
            infoBannerText = items.infoBanner?.text?.let { buildAnnotatedString(it) },
            // Start-aligned when the banner has a button, centered otherwise
            infoBannerTextGravity = if (items.infoBanner?.buttonMore != null) {
                TextAlign.Start
            } else {
                TextAlign.Center
            },
            infoBannerButton = items.infoBanner?.buttonMore?.let {
                buildAnnotatedStringWithFallback(it, Color2.GREEN_110)
            },
            linkMore = items.infoBanner?.linkMore,
            infoBannerBackground = items.infoBanner?.color,
            productBadges = items.badges?.infoBadges,
            brandPromoIcon = items.badges?.brandPromoIcon,
            discount = items.badges?.discount?.let {
                buildAnnotatedStringWithFallback(
                    it,
                    Color2.WHITE
                )
            },
            images = items.images,
            name = buildAnnotatedString(items.name),
            description = buildAnnotatedStringWithFallback(items.description, Color2.GRAY_100),
            pricePerType = items.pricePerType?.let { buildAnnotatedStringWithFallback(it, Color2.GRAY_100) },
            isFavourite = items.isFavourite,
            shoppingListLink = items.shoppingListLink,
            dorbeRixLabel = items.dorbeRixLabel?.let {
                buildAnnotatedStringWithFallback(it, Color2.GREEN_110)
            },
            favoriteLabel = items.favoriteLabel?.let { buildAnnotatedStringWithFallback(it, Color2.GREEN_110) },
            notesLabel = items.notesLabel?.let { buildAnnotatedStringWithFallback(it, Color2.GREEN_110) },
            jallaVo = when {
                // Unlike the editable notes, only null falls back here. An empty updatedNotes
                // still replaces the displayed notes.
                updatedNotes == null -> items.jallaVo?.let { buildAnnotatedString(it) }
                else -> toAnnotatedText(updatedNotes)
            },
            editableJallaVo = jallaVo,
            badgeIcons = items.badges?.icons?.map { it.icon },
            badgeImages = items.badges?.images,

            price = items.price?.let {
                // A full price means the item is discounted, so the price is red. Otherwise it is
                // black.
                buildAnnotatedStringWithFallback(
                    it,
                    if (items.fullPrice == null) Color2.BLACK_100 else Color2.RED_100
                )
            } ?: EmptyValues.EMPTY,
            fullPrice = items.fullPrice?.let { buildAnnotatedStringWithFallback(it, Color2.GRAY_100) }
        )
        // One assignment, so observers never see a partly updated state.
        uiState.value = updatedState
    }

    /**
     * Returns the current snapshot. Callers change it through copy() and assign the result back to
     * uiState.
     */
    fun getUiState() = uiState.value
    override fun getResults(): MutableStateFlow<*> {
        return repository.loadingFlow
    }

    override fun getStatus(): MutableLiveData<*> {
        return repository.errorLiveData
    }

    override fun getProgress(): MutableStateFlow<*> {
        return repository.errorFlow
    }

    override fun getMessage(): MutableLiveData<*> {
        return repository.isLoadingLiveData
    }

}
