/*
 * Holds the Compose state of a product details view and rebuilds it from a ProductDetails model in
 * updateDetails, turning raw texts into styled or colour-tinted components. Loading and error
 * signals, and the running of network calls, are delegated to the RequestDelegate. RequestExecutor
 * consumers therefore see that delegate's progress and error streams. scheduledDelivery is
 * lateinit and must be set before anything reads it.
 */
package it.rallenex.rallenex.feature.widget.productdetails

import androidx.lifecycle.ViewModel
import apiresult.ApiResult
import cartdata.CartRepository
import cartdata.CartStore
import cartupdate.CartUpdater
import catalog.ProductRepository
import colortoken.ColorToken
import concurrency.DetailsJob
import defaults.ProductDetailsDefaults
import formatting.toColoredText
import formatting.toPlainText
import formatting.toStyledText
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import app.navigation2.NavigationHandler
import productdetailsui.ProductDetailsState
import request.RequestDelegate
import request.RequestExecutor
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.TrackingService

class ProductDetailsViewModel(
    private val repository: ProductRepository,
    cartRepository: CartRepository,
    private val sessionHandler: RequestDelegate,
    private val cartUpdate: CartUpdater,
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel(), RequestExecutor {

    lateinit var scheduledDelivery: DetailsJob
    /**
     * Stored as a CartStore, so the CartRepository argument must be assignable to that type.
     */
    private val cartRepository: CartStore = cartRepository

    /**
     * Starts from positional defaults: empty strings, a price of 0, empty texts and the integer 3,
     * the same value updateDetails uses when the banner has no subtitle.
     */
    private val detailsState = mutableStateOf(
        ProductDetailsState(
            null, null, "", "", "", 0.0F, null, 3, null, null, null, null, null, emptyList(), null,
            ProductDetailsDefaults.emptyText, null, ProductDetailsDefaults.emptyText, ProductDetailsDefaults.emptyText,
            null, null, null, null, null, null, null, null, null, null
        ),
        structuralEqualityPolicy()
    )

    val details: ProductDetailsState
        get() = detailsState.value

    /**
     * All four progress and error members forward to sessionHandler, so this view model keeps no
     * loading or error state of its own.
     */
    override val progressData
        get() = sessionHandler.progressData

    override val progressFlow
        get() = sessionHandler.progressFlow

    override val errorData
        get() = sessionHandler.errorData

    override val errorFlow
        get() = sessionHandler.errorFlow

    // A non-empty quantity takes precedence over the product's own one.
    fun updateDetails(productDetails: ProductDetails, quantity: String?) {
        // Example: quantity "2" gives q = "2", while null or "" falls back to
        // productDetails.quantity.
        val q = if (!quantity.isNullOrEmpty()) quantity else productDetails.quantity
        // Copies the current state, so any field not listed keeps its prior value. A missing or
        // unparsable price becomes 0.0F. The positional banner value becomes 5 when the info
        // banner has a subtitle, else 3. The price text is tinted red when an old price exists and
        // black otherwise.
        detailsState.value = details.copy(
            id = productDetails.id,
            outOfStock = productDetails.outOfStock,
            productId = productDetails.productId,
            saleId = productDetails.saleId,
            title = productDetails.title,
            price = productDetails.price?.toFloatOrNull() ?: 0.0F,
            priceStatePolicies = productDetails.infoBanner?.title?.toStyledText(),
            if (productDetails.infoBanner?.subtitle != null) 5 else 3,
            badgeIconTint = productDetails.infoBanner?.subtitle?.toColoredText(ColorToken.GREEN_110),
            badgeIconId = productDetails.infoBanner?.iconId,
            badgeIconLink = productDetails.infoBanner?.iconLink,
            cornerIcons = productDetails.badges?.cornerIcons,
            cornerIconToken = productDetails.badges?.cornerIcon,
            quantityUnit = productDetails.quantityUnit,
            quantityPriceComponent = productDetails.badges?.label?.toColoredText(ColorToken.WHITE),
            priceDropComponent = productDetails.priceText?.toColoredText(if (productDetails.oldPriceText != null) ColorToken.RED_100 else ColorToken.BLACK_100) ?: ProductDetailsDefaults.emptyText,
            oldPriceComponent = productDetails.oldPriceText?.toColoredText(ColorToken.GRAY_100),
            cartCountComponent = productDetails.cartCountText.toStyledText(),
            lifestyleInfoText = productDetails.lifestyleInfo.toColoredText(ColorToken.GRAY_100),
            infoText = productDetails.info?.toColoredText(ColorToken.GRAY_100),
            productDetails.tags,
            pricePerLabel = productDetails.pricePerLabel?.toColoredText(ColorToken.GREEN_110),
            pricePerStateText = productDetails.pricePerState?.toColoredText(ColorToken.GREEN_110),
            productDetails.pricePerInfo,
            pricePerPriceText = productDetails.pricePerPrice?.toColoredText(ColorToken.GREEN_110),
            stepInfoText = when {
                // Unlike q, this checks only for null, so an empty quantity "" still replaces
                // stepInfo with empty plain text.
                quantity != null -> quantity.toPlainText()
                else -> productDetails.stepInfo?.toStyledText()
            },
            q,
            apiFeatures = productDetails.badges?.features?.map { it.name },
            deliveryConstraintText = productDetails.badges?.deliveryConstraints
        )
    }

    /**
     * Passes false as the second flag to sessionHandler.execute and returns the wrapped ApiResult
     * rather than unwrapping it.
     */
    suspend fun <T> execute(
        showProgress: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>
    ): ApiResult<ApiResponse<T>> = sessionHandler.execute(showProgress, false, block)

    /**
     * Unlike execute, this returns the unwrapped payload T as sessionHandler.fetch produces it.
     */
    override suspend fun <T> fetch(
        showProgress: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>
    ): T = sessionHandler.fetch(showProgress, block)
}
