/*
 * Loads a product list one page at a time and exposes its placeholder and list mode to the screen.
 * The navigation arguments in the saved state decide which kind of list is fetched. The arguments
 * are parsed once when the view model is built, and the init block then starts the first load.
 * loadData shows a placeholder, then hands paging and filters to the delegated screen-data logic,
 * with loadProducts passed as the data source that picks the network call for the current argument
 * type. Filters set through applyFilters stay in filters and go with every later page, while UI
 * events are forwarded to the injected action delegate.
 */
package product.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.model.Endpoint
import app.navigation.productlist.ProductListNavArgs
import app.product.network.getBrandPromoCampaignProducts
import app.product.network.getBrandPromoProducts
import app.product.network.getBrandPromos
import app.product.network.getCategoryLevel1Products
import app.product.network.getCategoryLevel2Products
import app.product.network.getKitProducts
import app.product.network.getKits
import app.product.network.getPremiumCategoryProducts
import app.product.network.getRecipeProducts
import app.product.network.getRecipes
import app.product.network.getVariantProducts
import app.product.network.searchProducts
import app.resource.ErrorResource
import app.resource.Resource
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoCampaignArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromosArgs
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel1Args
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel2Args
import it.rallenex.rallenex.data.model.product.ProductListKitArgs
import it.rallenex.rallenex.data.model.product.ProductListKitsArgs
import it.rallenex.rallenex.data.model.product.ProductListPremiumCategoryArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipeArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipesArgs
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import it.rallenex.rallenex.data.model.product.ProductListVariantArgs
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * offset, pageSize, getItems and getDataFromSource are not declared in this class; they reach it
 * through the ScreenDataDelegate delegation to repository.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    delegateScope: CoroutineScopeHolder,
    val apiClient: CacheStore,
    val repository: ScreenDataViewModelDelegate,
    private val delegate: SettingsHolder,
    private val actions: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle,
    val dispatcher: CoroutineDispatcher,
) : ViewModel(delegateScope as CoroutineScope),
    ScreenDataDelegate by repository,
    EventSource {

    /**
     * Null when the saved state holds no "ProductListArgs" string; later reads go through safe
     * calls, and loadProducts then returns an error.
     */
    val routeArgs = savedStateHandle.get<String>("ProductListArgs")
        ?.let { ProductListNavArgs.navType.parseValue(it) }

    /**
     * True only when the nav args map holds "list_categories" with the exact string "1"; a missing
     * map, a missing key or any other value gives false.
     */
    private val showCategories = routeArgs?.navArgs?.args?.get("list_categories") == "1"

    /**
     * Built anew on each read. link, locationId and storeId can be null, while args, filters and
     * navArgs go through toString, so a null there becomes the text "null" rather than a null
     * value.
     */
    val trackingParams: Map<String, String?>
        get() = mapOf(
            "link" to routeArgs?.link,
            "locationId" to routeArgs?.locationId,
            "storeId" to routeArgs?.storeId,
            "args" to routeArgs?.productListArgs.toString(),
            "filters" to filters.toString(),
            "navArgs" to routeArgs?.navArgs?.args.toString()
        )

    /**
     * Fixed from the route arguments at construction: a level-1 category gives
     * FIRST_LEVEL_CATEGORIES, a level-2 category or a search gives PRODUCT_LIST, and any other
     * argument type, or no arguments, gives NONE.
     */
    val listMode = MutableLiveData(
        when {
            !isCategoryOrSearch() -> ProductListDestination.NONE
            routeArgs?.productListArgs is ProductListCategoryLevel1Args
            -> ProductListDestination.FIRST_LEVEL_CATEGORIES
            else -> ProductListDestination.PRODUCT_LIST
        }
    )
    private val loadingState = MutableLiveData<ProductListPlaceholder>()
    /**
     * The same object as loadingState, not a read-only view, so a write through either one reaches
     * the observers of both.
     */
    val loadingStateView: MutableLiveData<ProductListPlaceholder> = loadingState

    /**
     * Null means no filters, and only applyFilters changes it. loadProducts hands it to the
     * network calls unchanged, while loadData joins each value set with commas, e.g. {"brand":
     * {"a","b"}} becomes {"brand": "a,b"}.
     */
    var filters: LinkedHashMap<String, Set<String>>? = null

    override fun events(): SharedFlow<UiAction> =
        actions.events()

    override fun register(action: UiAction) {
        actions.register(action)
    }

    override fun unregister(action: UiAction) {
        actions.unregister(action)
    }

    /**
     * Initializers and init blocks run in textual order, so this block has to stay below filters
     * and loadingState for both to be initialized before the first load can touch them.
     */
    init {
        loadData(Endpoint.PRODUCT_LIST)
    }

    /**
     * fromOffset defaults to the delegate's offset at the moment of the call, and passing 0 marks
     * the load as a first page. loadProducts itself pages with the delegate's offset, not with
     * fromOffset.
     */
    fun loadData(screenName: Endpoint, fromOffset: Int = offset) {
        viewModelScope.launch {
            // A (re)load starts on the placeholder of its list type (skeleton or loading view).
            updateLoadingState(true)
            // page and pageSize come from the ScreenDataDelegate. loadScreen receives an empty map
            // when filters is null, but loadProducts passes filters as-is, including null. The first
            // page's answer tells whether the list ends (no next page is asked then); a reload at
            // an offset replaces the list.
            getDataFromSource(screenName, true, fromOffset == 0, filters.orEmpty().mapValues { it.value.joinToString(",") }, fromOffset) { loadProducts() }
        }
    }

    /**
     * The filters sheet's choice (null or empty: no filters). A changed choice reloads the list
     * from its first page; returns whether it changed.
     */
    fun applyFilters(selection: Map<String, Set<String>>?): Boolean {
        // Null and empty both become null, so clearing filters when none are set counts as no
        // change. Otherwise the selection is rebuilt into a new LinkedHashMap with set values,
        // keeping the caller's key order.
        val chosen = selection?.takeIf { it.isNotEmpty() }?.let { LinkedHashMap(it.mapValues { (_, values) -> values.toSet() }) }
        // Map equality compares content, not order: the same keys and value sets in another order
        // return false and trigger no reload.
        if (chosen == filters) return false
        filters = chosen
        // Offset 0 makes the reload start from the first page under the new filters.
        loadData(Endpoint.PRODUCT_LIST, 0)
        return true
    }

    /**
     * Picks the network call from the runtime type of productListArgs. Each paged call reads page
     * and pageSize from the delegate at the time it runs.
     */
    internal suspend fun loadProducts(): Resource<ApiResponse<ScreenData>> {
        val arg = routeArgs
        val locationId = arg?.locationId.orEmpty()
        val storeId = arg?.storeId.orEmpty()
        val productArgs = arg?.productListArgs
        val args = arg?.navArgs?.args

        // Both ids must be non-empty and an argument type must be present. A missing route, a null
        // or empty id, or null productListArgs all fall to the error branch.
        val result = if (locationId.isNotEmpty() && storeId.isNotEmpty() && productArgs != null) {
            // This when is used as an expression with no else, so it has to cover every subtype of
            // the argument's sealed type. A new subtype fails to compile until it gets a branch
            // here.
            when (productArgs) {
                is ProductListCategoryLevel1Args -> {
                    // Only this branch passes the route's navArgs map as queryArgs. Brand promos,
                    // brand promo, campaign, kits, kit, recipes and search pass their own
                    // productListQueryArgs, and level-2, premium, recipe and variant pass none.
                    apiClient.getCategoryLevel1Products(
                        page = offset,
                        pageSize = pageSize,
                        locationId = locationId,
                        storeId = storeId,
                        categoryLevel1Id = productArgs.categoryLevel1Id,
                        filters = filters,
                        queryArgs = args
                    )
                }

                is ProductListCategoryLevel2Args -> {
                    apiClient.getCategoryLevel2Products(
                        locationId = locationId,
                        storeId = storeId,
                        categoryLevel1Id = productArgs.categoryLevel1Id,
                        categoryLevel2Id = productArgs.categoryLevel2Id,
                        page = offset,
                        pageSize = pageSize,
                        filters = filters,
                    )
                }

                is ProductListPremiumCategoryArgs -> {
                    apiClient.getPremiumCategoryProducts(
                        locationId = locationId,
                        storeId = storeId,
                        premiumCategoryId = productArgs.premiumCategoryId,
                        page = offset,
                        pageSize = pageSize,
                        filters = filters,
                    )
                }

                is ProductListBrandPromosArgs -> {
                    // The list calls for brand promos, kits and recipes get neither paging nor
                    // filters, so offset and filters have no effect on them.
                    apiClient.getBrandPromos(
                        locationId = locationId,
                        storeId = storeId,
                        queryArgs = productArgs.productListQueryArgs
                    )
                }

                is ProductListBrandPromoArgs -> {
                    apiClient.getBrandPromoProducts(
                        page = offset,
                        pageSize = pageSize,
                        locationId = locationId,
                        storeId = storeId,
                        brandPromoId = productArgs.brandPromoId,
                        filters = filters,
                        queryArgs = productArgs.productListQueryArgs
                    )
                }

                is ProductListBrandPromoCampaignArgs -> {
                    apiClient.getBrandPromoCampaignProducts(
                        locationId = locationId,
                        storeId = storeId,
                        brandPromoId = productArgs.brandPromoId,
                        campaignId = productArgs.campaignId,
                        queryArgs = productArgs.productListQueryArgs,
                        page = offset,
                        pageSize = pageSize,
                        filters = filters,
                    )
                }

                is ProductListKitsArgs -> {
                    apiClient.getKits(
                        locationId = locationId,
                        storeId = storeId,
                        queryArgs = productArgs.productListQueryArgs,
                    )
                }

                is ProductListKitArgs -> {
                    apiClient.getKitProducts(
                        page = offset,
                        pageSize = pageSize,
                        locationId = locationId,
                        storeId = storeId,
                        kitId = productArgs.kitId,
                        filters = filters,
                        queryArgs = productArgs.productListQueryArgs
                    )
                }

                is ProductListRecipesArgs -> {
                    apiClient.getRecipes(
                        locationId = locationId,
                        storeId = storeId,
                        queryArgs = productArgs.productListQueryArgs
                    )
                }

                is ProductListRecipeArgs -> {
                    apiClient.getRecipeProducts(
                        locationId = locationId,
                        storeId = storeId,
                        recipeId = productArgs.recipeId,
                        page = offset,
                        pageSize = pageSize,
                        filters = filters
                    )
                }

                is ProductListVariantArgs -> {
                    apiClient.getVariantProducts(
                        locationId = locationId,
                        storeId = storeId,
                        variant = productArgs.variant,
                        page = offset,
                        pageSize = pageSize,
                        filters = filters
                    )
                }

                is ProductListSearchArgs -> {
                    apiClient.searchProducts(
                        page = offset,
                        pageSize = pageSize,
                        locationId = locationId,
                        storeId = storeId,
                        query = productArgs.query,
                        filters = filters,
                        queryArgs = productArgs.productListQueryArgs
                    )
                }
            }
        } else {
            // The Throwable carries no message or cause; callers learn only that the route lacked
            // what a request needs.
            ErrorResource(Throwable())
        }

        return result
    }


    /**
     * Premium categories and all other argument types give false, so they get LOADING_VIEW instead
     * of SKELETON and listMode NONE.
     */
    fun isCategoryOrSearch() =
        routeArgs?.productListArgs is ProductListCategoryLevel1Args
                || routeArgs?.productListArgs is ProductListSearchArgs
                || routeArgs?.productListArgs is ProductListCategoryLevel2Args

    /**
     * While loading, category and search lists get SKELETON and other lists get LOADING_VIEW. When
     * not loading, a non-empty item list gives LOADING_WIDGET. With null or empty items it falls
     * back to the loading placeholder, e.g. a search with no items still shows SKELETON. Setting
     * value follows LiveData's rule that setValue runs on the main thread.
     */
    fun updateLoadingState(loading: Boolean) {
        loadingState.value = when {
            loading && isCategoryOrSearch() -> ProductListPlaceholder.SKELETON
            loading && !isCategoryOrSearch() -> ProductListPlaceholder.LOADING_VIEW
            getItems().value
                ?.isNotEmpty() == true -> ProductListPlaceholder.LOADING_WIDGET

            isCategoryOrSearch() -> ProductListPlaceholder.SKELETON
            else -> ProductListPlaceholder.LOADING_VIEW
        }

    }
}
