/*
 * Holds the state of the extended-campaigns screen: store arguments read from the saved state, the
 * kit id, the current filters and the skeleton type to show. Screen data and UI actions come
 * through the two injected delegates that the class implements by delegation. The first product
 * load starts as soon as the view model is built.
 */
package app.ui.extendedcampaigns

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.architecture.EventSource as UiActionDelegate
import app.architecture.WidgetActionDelegate as ScreenEventHandler
import app.bridge3.CoroutineScopeHolder as CoroutineScopeProvider
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.dynamictext.ArgsReader
import app.screendata.ScreenDataDelegate as ScreenDataProvider
import app.screendata.ScreenDataViewModelDelegate as ScreenDataProviderImpl
import app.ui.compose2.SkeletonType
import kotlinx.coroutines.CoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExtendedCampaignsViewModel @Inject constructor(
    delegateScope: CoroutineScopeProvider,
    val cache: CacheStore,
    val screenDataProvider: ScreenDataProviderImpl,
    private val settings: SettingsHolder,
    private val screenEventHandler: ScreenEventHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(delegateScope as CoroutineScope),
    ScreenDataProvider by screenDataProvider,
    UiActionDelegate by screenEventHandler {

    /**
     * Null means no filters are set; the requests then send an empty map.
     */
    var filters: LinkedHashMap<String, String>? = null

    /**
     * checkNotNull throws IllegalStateException when the saved state holds no store arguments, so
     * building the view model fails without them.
     */
    val storeArgs = checkNotNull(ArgsReader.readStoreArgs(savedStateHandle))
    /**
     * A missing kitId becomes an empty string.
     */
    val kitId = savedStateHandle.get<String>("kitId") ?: ""

    var skeleton: SkeletonType = SkeletonType.MAIN_SKELETON

    init {
        // Runs after the property initializers above it, because Kotlin runs initializers and init
        // blocks in order; loadProducts reads storeArgs and kitId.
        loadProducts()
    }

    /**
     * Built again on each call, so it reflects the current filters; with no filters the "filters"
     * entry is the string "null".
     */
    fun getTrackingParams(): Map<String, String> {
        return mapOf(
            "link" to storeArgs.link.toString(),
            "locationId" to storeArgs.locationId,
            "storeId" to storeArgs.storeId,
            "filters" to filters.toString(),
            "args" to storeArgs.navArgs.args.toString()
        )
    }
}
