/*
 * Loads a product list screen: the parsed list arguments pick the repository fetch, the cart state
 * supplies page and page size, and the caller-set filters are passed along. Cart events and cart
 * navigation are forwarded to the injected cart state and navigator through interface delegation.
 * Loading starts once, from the initializer, by handing loadProducts to loadScreen. Mode and
 * loading state depend on whether the arguments are a category level 1, category level 2 or search
 * kind, the only kinds treated as a product screen.
 */
package it.rallenex.rallenex.feature.product.list

import productlist.ListLoadingState
import productlist.ProductListMode

import screens.CartRequestParams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import navargs.ProductListNavArgs

import repository.ProductListRepository
import repository.ProductListRepositoryImpl

import cart.CartEvents
import cart.CartState

import navigation.CartNavigation
import navigation.ModalNavigator

import errors.UnsupportedListArgsException

import result.ApiResult

class ProductListViewModel(
    private val repository: ProductListRepository,
    private val cartState: CartState,
    private val navigator: ModalNavigator,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), CartEvents by cartState, CartNavigation by navigator {

    /**
     * Stays null when the "ProductListArgs" entry is absent, which makes mode NONE and
     * loadProducts fail. It is declared before mode and the init block because property
     * initializers run top to bottom and both read it.
     */
    private val listArgs: ProductListNavArgs? =
        savedStateHandle.get<String>("ProductListArgs")
            ?.let { ProductListNavArgs.navType.parseValue(it) }
    private val listCategories =
        (listArgs?.navigationArgs?.args?.get("list_categories") == "1")
    /**
     * Read when each fetch is built, so a change only affects later loads; null sends no filters.
     */
    var filters: LinkedHashMap<String, Any?>? = null

    private val mutableLoadingState = MutableLiveData<ListLoadingState>()
    val loadingState: LiveData<ListLoadingState> = mutableLoadingState
    val mode = MutableLiveData<ProductListMode>().apply {
        // Fixed at construction: level 1 category arguments give FIRST_LEVEL_CATEGORIES, level 2
        // category or search arguments give PRODUCT_LIST, anything else, including missing
        // arguments, gives NONE.
        value = when {
            !isProductScreen() -> ProductListMode.NONE
            listArgs?.listArgs is ProductListCategoryLevel1Args -> ProductListMode.FIRST_LEVEL_CATEGORIES
            else -> ProductListMode.PRODUCT_LIST
        }
    }

    init {
        // loadProducts is passed as a lambda rather than called here, so the fetch runs inside
        // loadScreen under CartRequestParams.PRODUCT_LIST.
        viewModelScope.launch { loadScreen(CartRequestParams.PRODUCT_LIST) { loadProducts() } }
    }

    // Fails when the location, the store or the list arguments are missing.
    private suspend fun loadProducts(): ApiResult<ApiResponse<ScreenData>> = with(listArgs) {
        val locationId = listArgs?.locationId
        val storeId = listArgs?.storeId
        val productListArgs = listArgs?.listArgs
        // An empty location or store id fails the same way as a null one.
        if (locationId.isNullOrEmpty()
            || storeId.isNullOrEmpty()
            || productListArgs == null
        ) {
            return@with ApiResult.Failure(Throwable())
        }

        val state = cartState
        // Paging comes from the cart state rather than the list arguments.
        val page = state.page
        val pageSize = state.pageSize
        val params = listArgs?.navigationArgs?.args
        // Each branch casts the repository to ProductListRepositoryImpl, so any other
        // ProductListRepository implementation throws ClassCastException on load. Brand promos,
        // kits and recipes send no page, page size or filters; only level 1 categories receive the
        // raw navigation args. An unlisted argument kind throws UnsupportedListArgsException
        // instead of returning a failure.
        when (productListArgs) {
            is ProductListCategoryLevel1Args -> (repository as ProductListRepositoryImpl)
                .fetchCategoryLevel1Products(
                    page, pageSize, locationId,
                    storeId, productListArgs.categoryLevel1Id, filters, params
                )
            is ProductListCategoryLevel2Args -> (repository as ProductListRepositoryImpl)
                .fetchCategoryLevel2Products(
                    locationId, storeId, productListArgs.categoryLevel1Id,
                    productListArgs.categoryLevel2Id, page, pageSize, filters
                )
            is ProductListPremiumCategoryArgs -> (repository as ProductListRepositoryImpl)
                .fetchPremiumCategoryProducts(
                    locationId, storeId,
                    productListArgs.premiumCategoryId, page, pageSize, filters
                )
            is ProductListBrandPromosArgs -> (repository as ProductListRepositoryImpl)
                .fetchBrandPromosProducts(
                    locationId, storeId,
                    productListArgs.productListQueryArgs
                )
            is ProductListBrandPromoArgs -> (repository as ProductListRepositoryImpl)
                .fetchBrandPromoProducts(
                    page, pageSize, locationId, storeId,
                    productListArgs.brandPromoId, productListArgs.productListQueryArgs, filters
                )
            is ProductListBrandPromoCampaignArgs ->
                (repository as ProductListRepositoryImpl)
                    .fetchBrandPromoCampaignProducts(
                        locationId, storeId,
                        productListArgs.brandPromoId, productListArgs.campaignId,
                        productListArgs.productListQueryArgs, page, pageSize, filters
                    )
            is ProductListKitsArgs -> (repository as ProductListRepositoryImpl)
                .fetchKitsProducts(
                    locationId, storeId,
                    productListArgs.productListQueryArgs
                )
            is ProductListKitArgs -> (repository as ProductListRepositoryImpl)
                .fetchKitProducts(
                    page, pageSize, locationId, storeId,
                    productListArgs.kitId, productListArgs.productListQueryArgs, filters
                )
            is ProductListRecipesArgs -> (repository as ProductListRepositoryImpl)
                .fetchRecipesProducts(
                    locationId, storeId,
                    productListArgs.productListQueryArgs
                )
            is ProductListRecipeArgs -> (repository as ProductListRepositoryImpl)
                .fetchRecipeProducts(
                    locationId, storeId, productListArgs.recipeId,
                    page, pageSize, filters
                )
            is ProductListVariantArgs -> (repository as ProductListRepositoryImpl)
                .fetchVariantProducts(
                    locationId, storeId,
                    productListArgs.variant, page, pageSize, filters
                )
            is ProductListSearchArgs -> (repository as ProductListRepositoryImpl)
                .fetchSearchProducts(
                    page, pageSize, locationId, storeId,
                    productListArgs.query, productListArgs.productListQueryArgs, filters
                )
            else -> throw UnsupportedListArgsException()
        }
    }

    /**
     * Null arguments match none of the is checks, so missing arguments count as not a product
     * screen.
     */
    private fun isProductScreen() = listArgs?.listArgs.run {
        this is ProductListCategoryLevel1Args
                || this is ProductListSearchArgs
                || this is ProductListCategoryLevel2Args
    }

    /**
     * link, locationId and storeId stay null when absent, while args, filters and navArgs go
     * through toString. Example: with no saved arguments and no filters, link maps to null but
     * filters maps to the text "null".
     */
    fun navParams(): Map<String, String?> {
        return mapOf(
            "link" to listArgs?.link,
            "locationId" to listArgs?.locationId,
            "storeId" to listArgs?.storeId,
            "args" to listArgs?.listArgs.toString(),
            "filters" to filters.toString(),
            "navArgs" to (listArgs?.navigationArgs?.args).toString()
        )
    }

    /**
     * With P meaning isProductScreen(): loading with P gives SKELETON; loading without P gives
     * LOADING_VIEW; not loading gives LOADING_WIDGET when cart entries exist, otherwise SKELETON
     * with P and LOADING_VIEW without. Example: loading false, no entries, search arguments gives
     * SKELETON.
     */
    fun updateLoadingState(loading: Boolean) {
        mutableLoadingState.value = when {
            !loading || !isProductScreen() ->
                if (!loading || isProductScreen()) {
                    // A null or empty entries value counts as no entries.
                    if (cartState.entries.value.isNullOrEmpty()) {
                        if (isProductScreen()) ListLoadingState.SKELETON
                        else ListLoadingState.LOADING_VIEW
                    } else ListLoadingState.LOADING_WIDGET
                } else ListLoadingState.LOADING_VIEW
            else -> ListLoadingState.SKELETON
        }
    }
}
