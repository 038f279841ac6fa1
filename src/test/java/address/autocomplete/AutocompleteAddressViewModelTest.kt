/*
 * Tests the address search's minimum length and typing pause in AutocompleteAddressViewModel with
 * proxy services. The PlacesClient proxy records each request's query and answers with an already
 * completed Task holding one prediction. Every other service either throws on use or returns null,
 * and the screen texts load as an ErrorResource, which these tests do not look at. Real sleeps
 * combined with idling Robolectric's main looper let the time-based pause pass and the answer
 * arrive.
 */
package address.autocomplete

import analytics.EventTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.callbacks2.PlacesNetworkRepository
import app.dao.StorageDao
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.screen.ScreenRepository
import app.store.events.StorageRepository
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import it.rallenex.rallenex.data.source.network.GoogleMapsApiService
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The address search: a query of three letters or more asks Places for predictions once the
 * typing pauses and lists them; shorter queries ask nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AutocompleteAddressViewModelTest {

    /**
     * These are the queries actually sent to Places, in order; queries that are too short or
     * superseded never appear.
     */
    private val queries = mutableListOf<String>()

    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun viewModel(): AutocompleteAddressViewModel {
        // Any Places call other than findAutocompletePredictions fails the test.
        val places = service<PlacesClient> { name, args ->
            require(name == "findAutocompletePredictions") { "not used: $name" }
            // The request is expected to carry a query, so `!!` would throw if it were built
            // without one.
            queries += (args[0] as FindAutocompletePredictionsRequest).query!!
            // Tasks.forResult gives an already completed Task whose only prediction has the full
            // text "Via Roma 1, Milano".
            Tasks.forResult(
                FindAutocompletePredictionsResponse.newInstance(
                    listOf(
                        AutocompletePrediction.builder("place-1").setFullText("Via Roma 1, Milano")
                            .setPrimaryText("Via Roma 1").setSecondaryText("Milano").setTypes(listOf("route")).build()
                    )
                )
            )
        }
        return AutocompleteAddressViewModel(
            PlacesNetworkRepository(places, service<GoogleMapsApiService> { name, _ -> error("not used: $name") }),
            AddressNetworkRepository(
                service<SmApiService> { name, _ -> error("not used: $name") },
                service<UserApiService> { name, _ -> error("not used: $name") },
                StorageRepository(service<StorageDao> { name, _ -> error("not used: $name") }, org.threeten.bp.Clock.systemUTC()),
            ),
            ScreenViewModelDelegate(
                service<ScreenRepository> { _, _ -> ErrorResource<Any>(IllegalStateException("no texts")) },
                Dispatchers.Unconfined,
                Dispatchers.Unconfined
            ),
            service<AppNavigator> { _, _ -> null },
            service<EventTracker> { _, _ -> null },
            Dispatchers.Unconfined,
            Dispatchers.Unconfined,
            SavedStateHandle(),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        )
    }

    /** Lets the search's pause pass and its Places answer (delivered on the main thread) arrive. */
    private fun settle() {
        // Three rounds give about 600 ms of wall time. Idling the main looper after each 200 ms
        // sleep runs both the delayed search and the Task's result callback.
        repeat(3) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aLongEnoughQueryListsThePredictions() {
        val vm = viewModel()

        // "vi" has two letters, which is below the minimum, so no request is recorded.
        vm.onQuery("vi")
        settle()
        assertEquals(emptyList<String>(), queries)

        vm.onQuery("via roma ")
        settle()

        // The query was typed with a trailing space but recorded as "via roma", so it is trimmed
        // before Places is asked.
        assertEquals(listOf("via roma"), queries)
        // The prediction's full text is what ends up in the state's address list.
        assertEquals(listOf("Via Roma 1, Milano"), vm.uiState.value.addresses.map { it.fullText })
    }
}
