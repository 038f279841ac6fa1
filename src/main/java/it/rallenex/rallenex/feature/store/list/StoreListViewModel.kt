/*
 * Loads the store list for a location and turns the loaded header into a navigation link and a
 * more-pages flag, both exposed as LiveData. getStores must finish a load before openStores can
 * navigate, since storesUrl is only set there.
 */
package it.rallenex.rallenex.feature.store.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.store.StoreRepository
import it.rallenex.rallenex.feature.cart.CartUpdater
import app.navigation2.NavigationHandler
import extensions.orFalse
import it.rallenex.rallenex.helper.screendata.ScreenDataDelegate
import it.rallenex.rallenex.helper.screendata.ScreenDataProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreListViewModel(
    private val storeRepository: StoreRepository,
    private val cartUpdate: CartUpdater,
    private val screenDataViewModelDelegate: ScreenDataDelegate,
    savedStateHandle: SavedStateHandle,
    private val navigationHandler: NavigationHandler,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), ScreenDataProvider by screenDataViewModelDelegate {

    /**
     * Read once at construction; its link() becomes part of every cache key.
     */
    private val savedArgs = SavedArgs.from(savedStateHandle)

    /**
     * Stays null until a load yields a navigationUrl, and keeps the last link if a later header
     * has none.
     */
    private var storesUrl: String? = null

    // Events

    private val linkReadyMutable = MutableLiveData<Boolean>()
    val linkReady: LiveData<Boolean> = linkReadyMutable

    // Data

    private val hasMorePagesMutable = MutableLiveData<Boolean>()
    val hasMorePages: LiveData<Boolean> = hasMorePagesMutable

    // Actions

    fun getStores(
        locationId: String,
        args: Map<String, Any>
    ) {
        // Runs synchronously on each call, before the coroutine starts.
        cartUpdate.update(null)
        viewModelScope.launch {
            // The args map is flattened with toString, so the same location with different args
            // gives a different key.
            val keyParams = mapOf(
                "link" to savedArgs.link(),
                "locationId" to locationId,
                "args" to args.toString()
            )
            loadPage(
                showLoading = true,
                cacheEnabled = true,
                forceUpdate = true,
                keyParams = keyParams,
                call = {
                    withContext(dispatcher) {
                        // The repository call runs on the injected dispatcher.
                        storeRepository.getStores(locationId, args)
                    }
                }
            )

            // Read only after loadPage has returned within this coroutine.
            val navigationUrl = header.value?.navigationUrl
            if (navigationUrl != null) {
                // For example, "/stores" and location "42" give "/stores?location_id=42"; the id
                // is not URL-encoded.
                storesUrl = String.format(
                    "%s?location_id=%s",
                    navigationUrl,
                    locationId
                )
                linkReadyMutable.value = true
            }
            // A missing header or flag yields false.
            hasMorePagesMutable.value = header.value?.hasMorePages.orFalse()
        }
    }

    fun openStores() {
        // Does nothing if no link has been built yet.
        storesUrl?.let {
            navigationHandler.navigate(it)
        }
    }

    companion object
}
