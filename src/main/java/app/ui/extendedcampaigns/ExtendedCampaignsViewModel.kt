package app.ui.extendedcampaigns

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.architecture.CoroutineScopeProvider
import app.architecture.Settings
import app.components.ScreenDataProvider
import app.components.ScreenDataProviderImpl
import app.dynamictext.getStoreArgs
import app.navigation.ScreenEventHandler
import app.navigation.UiActionDelegate
import app.pagination.SkeletonType
import app.product.network.CacheStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExtendedCampaignsViewModel @Inject constructor(
    delegateScope: CoroutineScopeProvider,
    val cache: CacheStore,
    val screenDataProvider: ScreenDataProviderImpl,
    private val settings: Settings,
    private val screenEventHandler: ScreenEventHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(delegateScope),
    ScreenDataProvider by screenDataProvider,
    UiActionDelegate by screenEventHandler {

    /**
     * LinkedHashMap keeps insertion order, so its toString output in the tracking params is
     * stable.
     */
    var filters: LinkedHashMap<String, String>? = null

    val storeArgs = savedStateHandle.getStoreArgs()
    /**
     * Falls back to an empty string when the saved state has no kitId.
     */
    val kitId = savedStateHandle.get<String>("kitId") ?: ""

    var skeleton: SkeletonType = SkeletonType.MAIN_SKELETON

    /**
     * Loading starts on construction, before any binding factory receives this viewModel.
     */
    init {
        loadProducts()
    }

    /**
     * Every value is a string. While filters is null, its entry is "null".
     */
    fun getTrackingParams(): Map<String, String> {
        return mapOf(
            "link" to storeArgs.link,
            "locationId" to storeArgs.locationId,
            "storeId" to storeArgs.storeId,
            "filters" to filters.toString(),
            "args" to storeArgs.navArgs.getArgs().toString()
        )
    }
}
