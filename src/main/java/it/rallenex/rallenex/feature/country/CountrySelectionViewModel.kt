/*
 * Backs the country selection screen. It reads an optional nextLink argument from saved state,
 * exposes screen content and the country list as read-only LiveData, and starts loading countries
 * as soon as it is created. Screen and request behaviour come from the injected ScreenState and
 * RequestDelegate through interface delegation.
 */
package it.rallenex.rallenex.feature.country

import app.navigation2.NavigationHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.CountryResponse
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import kotlinx.coroutines.launch
import app.storage.StorageViewModel
import viewmodel.RequestDelegate
import viewmodel.RequestExecutor
import viewmodel.ScreenState
import viewmodel.ScreenViewModel
import app.resource.Event

class CountrySelectionViewModel(
    private val screenDelegate: ScreenState,
    savedStateHandle: SavedStateHandle,
    private val delegate: RequestDelegate,
    private val storageViewModel: StorageViewModel,
    private val navigationHandler: NavigationHandler
) : ViewModel(), ScreenViewModel by screenDelegate, RequestExecutor by delegate {

    /**
     * Read once at construction, and null when the saved state has no nextLink entry.
     */
    private val nextLink: String? =
        savedStateHandle.get<String>("nextLink")

    private val screenState: MutableLiveData<CountrySelectionScreen> = MutableLiveData()
    val screen: LiveData<CountrySelectionScreen> = screenState

    private val countriesState: MutableLiveData<Event<CountryResponse>> = MutableLiveData()
    val countries: LiveData<Event<CountryResponse>> = countriesState

    init {
        // Launched in viewModelScope, so the load is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            loadCountries()
        }
    }
}
