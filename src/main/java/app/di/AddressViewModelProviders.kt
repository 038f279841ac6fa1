package app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.callbacks2.PlacesNetworkRepository
import app.di.map.Provider
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.source.network.GoogleMapsApiService
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Providers of the address search screens' view models (search on the map, autocomplete): both
// search Google Places and the reverse geocoding of the Maps API. ViewModelCFactory registers each
// under its KEY (the class name), RootActivityComponent lists the KEY.

/** The Maps web API (reverse geocoding); its calls carry the key themselves. */
private const val GOOGLE_MAPS_API_URL = "https://maps.googleapis.com/maps/api/"

private var placesRepository: PlacesNetworkRepository? = null

/**
 * One Places client and Maps API for the process. Places is initialised once with the app's
 * Places key (R.string.google_places_key, configuration that is not in the tree).
 */
@Synchronized
private fun AppComponent.placesRepository(): PlacesNetworkRepository = placesRepository ?: run {
    val context: Context = appContext
    if (!Places.isInitialized()) {
        Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.google_places_key))
    }
    val mapsApi = Retrofit.Builder()
        .baseUrl(GOOGLE_MAPS_API_URL)
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
        .build()
        .create(GoogleMapsApiService::class.java)
    PlacesNetworkRepository(Places.createClient(context), mapsApi).also { placesRepository = it }
}

private fun AppComponent.addressRepository() =
    AddressNetworkRepository(smApiServiceProvider.get(), userApiServiceProvider.get(), storageRepositoryProvider.get())

/** The address search on the map: the device location, Places, the user's addresses. */
class SearchAddressViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<address.SearchAddressViewModel> {

    override fun get() = address.SearchAddressViewModel(
        LocationServices.getFusedLocationProviderClient(app.appContext),
        app.addressRepository(),
        app.placesRepository(),
        app.navigationHandlerProvider.get(),
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
        NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main),
        savedStateHandle,
    )

    companion object {
        const val KEY = "address.SearchAddressViewModel"
    }
}

/** The address autocomplete: Places predictions, the user's addresses. */
class AutocompleteAddressViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<address.autocomplete.AutocompleteAddressViewModel> {

    override fun get() = address.autocomplete.AutocompleteAddressViewModel(
        app.placesRepository(),
        app.addressRepository(),
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
        app.navigationHandlerProvider.get(),
        app.eventTrackerProvider.get(),
        Dispatchers.IO,
        Dispatchers.Main,
        savedStateHandle,
        NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main),
    )

    companion object {
        const val KEY = "address.autocomplete.AutocompleteAddressViewModel"
    }
}
