/*
 * Keeps the product-details screen state in a Compose mutable state and turns user actions into
 * navigation, bookmark requests and state updates. updateProductDetails maps a loaded
 * ProductDetails into a fresh ProductDetailsUIState, styling texts with fallback colours, and the
 * click handlers read the current snapshot through getUiState. The favourite toggle changes the
 * flag at once and launches FavouriteClickCoroutine in viewModelScope, which uses this instance's
 * repository, apiService, trackingService and widgetListViewHelper. Progress, status, exception
 * and message streams come straight from the repository, which also serves as the RecaptchaRunner
 * delegate.
 */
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
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.navigation2.AppRoute
import kotlinx.coroutines.flow.MutableStateFlow

class ProductDetailsViewModel(
    val widgetListViewHelper: ScreenEventBus,
    val apiService: CacheStore,
    val repository: NetworkStatusDelegate,
    val cartUpdate: CartUpdateHandler,
    val navigationHandler: AppNavigator,
    val trackingService: EventTracker
) : ViewModel(), RecaptchaRunner by repository {

    /**
     * The initial placeholder is filled positionally in ProductDetailsUIState's declaration order.
     * The non-null texts price, name and description start as EmptyValues.EMPTY, and banner
     * alignment starts centered.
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
    /**
     * Holds only the latest favourite request, because each onFavouriteClick replaces it with its
     * new launch.
     */
    var job: Job? = null


    /**
     * updatedNotes is used in two different ways. A non-empty value replaces items.notes as the
     * editable text. Any non-null value, even an empty one, replaces items.jallaVo as the
     * displayed text. For example, "" keeps items.notes as editableJallaVo but shows
     * "".toAnnotatedText().
     */
    public fun updateProductDetails(items: ProductDetails, updatedNotes: String?) {
        val jallaVo = when {
            updatedNotes?.isNotEmpty() == true -> updatedNotes
            else -> items.notes
        }

        val currentState = getUiState()
        // Every field is rebuilt from items, so anything missing from the response becomes null
        // instead of keeping its previous value. A quantity of "2.5" gives 2.5f, while a null or
        // unparsable string gives 0.0f.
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
            productBadges = items.badges?.productBadges,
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
                updatedNotes == null -> items.jallaVo?.let { buildAnnotatedString(it) }
                else -> updatedNotes.toAnnotatedText()
            },
            editableJallaVo = jallaVo,
            badgeIcons = items.badges?.icons?.map { it.icon },
            badgeImages = items.badges?.images,

            price = items.price?.let {
                // The price colour depends on fullPrice: RED_100 when a fullPrice exists,
                // BLACK_100 otherwise. A missing price becomes EmptyValues.EMPTY because the field
                // is non-null.
                buildAnnotatedStringWithFallback(
                    it,
                    if (items.fullPrice == null) Color2.BLACK_100 else Color2.RED_100
                )
            } ?: EmptyValues.EMPTY,
            fullPrice = items.fullPrice?.let { buildAnnotatedStringWithFallback(it, Color2.GRAY_100) }
        )
        // A single assignment publishes the whole snapshot, so observers never read a half-updated
        // state.
        uiState.value = updatedState
    }

    fun getUiState() = uiState.value

    /** The info banner's "more" button opens its link. */
    fun onInfoBannerClick() {
        // When the banner has no link, nothing happens.
        getUiState().linkMore?.let { navigationHandler.navigateWithArgs(it) }
    }

    /** A tap on a picture opens the product's gallery at that picture. */
    fun onZoomClick(page: Int) {
        // The page index is passed through unchanged with the full image list.
        navigationHandler.navigateToRoute(AppRoute.ProductGalleryRoute(getUiState().images.toTypedArray(), page))
    }

    /**
     * Toggles the bookmark: the heart changes at once and FavouriteClickCoroutine saves or
     * deletes it, putting the old flag back when the request fails.
     */
    fun onFavouriteClick() {
        // A null flag counts as not favourite, so the first tap on an unknown state sends a save
        // request.
        val wasFavourite = getUiState().isFavourite == true
        // The heart flips before the request. The coroutine receives the previous flag, which
        // chooses delete or save and is written back if the request fails.
        uiState.value = getUiState().copy(isFavourite = !wasFavourite)
        job = viewModelScope.launch {
            // productId is read from the state when the coroutine starts.
            FavouriteClickCoroutine(this@ProductDetailsViewModel, wasFavourite, getUiState().productId).run()
        }
    }

    /** "Add to a shopping list" opens the shopping-list link of the product. */
    fun onAddToShoppingClick() {
        getUiState().shoppingListLink?.let { navigationHandler.navigateWithArgs(it) }
    }

    /**
     * The notes action opens the product-notes screen with the notes written so far and the
     * quantity now in the cart (the page is not reloaded when the product is added).
     */
    fun onNotesClick() {
        val state = getUiState()
        // The live cart quantity is preferred. For example, a cart holding 3 gives 3.0f, and when
        // cartUpdate returns null the quantity from the last loaded details is used.
        val quantity = cartUpdate.getQuantity(state.productId)?.toFloat() ?: state.quantity
        navigationHandler.navigateToRoute(
            AppRoute.JallaVoRoute(state.locationId, state.storeId, state.productId, quantity, state.editableJallaVo)
        )
    }
    /**
     * These overrides satisfy RecaptchaRunner by returning the repository's own streams, so the
     * screen observes the same progress, status, exception and message as the repository.
     */
    override val progress: MutableStateFlow<Boolean>
        get() = repository.progress

    override val status
        get() = repository.status

    override val exceptionFlow
        get() = repository.exceptionFlow

    override val message: MutableLiveData<Boolean>
        get() = repository.message

}
