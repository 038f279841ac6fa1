/*
 * Prepares the manual product screen by reading its navigation arguments from the saved state. It
 * then resolves, in a coroutine, the category, unit of measure and currency those arguments name
 * through the repository. It publishes them as one ManualProductData and sends a screen-hit
 * analytics event. Request execution is delegated to the injected RequestDelegate.
 */
package it.rallenex.rallenex.feature.product.manual

import tracking.TrackingService
import app.navigation2.NavigationHandler
import R.l1_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ha.CartViewModel
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.ManualProduct
import it.rallenex.rallenex.data.model.ManualProductData
import it.rallenex.rallenex.data.model.ManualProductForm
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import kotlinx.coroutines.launch
import q9.DefaultManualProductRepository
import q9.ManualProductRepository
import sd.RequestDelegate
import sd.RequestExecutor
import t5.h6_2
import app.resource.Event

class ManualProductViewModel(
    manualProductRepository: DefaultManualProductRepository,
    private val cartViewModel: CartViewModel,
    private val repository: RequestDelegate,
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RequestExecutor by repository {

    /**
     * Keeps the repository only through its ManualProductRepository interface.
     */
    private val dataSource: ManualProductRepository = manualProductRepository

    /**
     * Parsed from the string saved under manualProductArgs. A missing entry and a null parse
     * result both fall back to a default ManualProductArgs.
     */
    private val args: ManualProductArgs =
        savedStateHandle.get<String>("manualProductArgs")
            ?.let { ManualProductArgs.navType.parse(it) as ManualProductArgs? }
            ?: ManualProductArgs(null, ProductDetailTracking(), "", "")

    private val formState = MutableLiveData<ManualProductForm>()
    val form: MutableLiveData<ManualProductForm> = formState

    private val productDataState = MutableLiveData<ManualProductData>()
    val productData: MutableLiveData<ManualProductData> = productDataState

    private val addToCartState = MutableLiveData<AddToCart>()
    val addToCart: MutableLiveData<AddToCart> = addToCartState

    private val savedEventState = MutableLiveData<Event<Boolean>>()
    val savedEvent: MutableLiveData<Event<Boolean>> = savedEventState

    private var manualProduct: ManualProduct? = null

    val isLoading: ParcelableSnapshotMutableState = h6_2.r(false, l1_2.a)

    init {
        // These values are read from args before the coroutine starts, so the coroutine works only
        // with these locals.
        val productTracking = args.productTracking.productTracking
        val categoryId = args.categoryId
        val unitMeasureCode = args.unitMeasureCode
        val currencyCode = args.currencyCode
        viewModelScope.launch {
            // postValue lets the result be set from the coroutine. The three fetches run one after
            // another, and if any of them throws, nothing is posted and no tracking is sent.
            productDataState.postValue(
                ManualProductData(
                    categoryId = dataSource.fetchCategoryById(categoryId),
                    unitMeasure = dataSource.fetchUnitMeasureByCode(unitMeasureCode),
                    currency = dataSource.fetchCurrencyByCode(currencyCode)
                )
            )
            // Runs only after the product data has been posted. It reports the create-product
            // screen with the product tracking taken from the arguments.
            trackingService.sendAnalyticsTracking(
                ContentCategoryExistence.NOT_EXIST_CATEGORY,
                ScreenHit(null, ScreenId.CREATE_PRODUCT, null, null, null),
                null,
                productTracking,
            )
        }
    }
}
