/*
 * Binds a search-address fragment's views to its view model by collecting three flows inside
 * repeatOnLifecycle. Collection starts when the view lifecycle reaches STARTED and is cancelled
 * when it drops below that state. Screen text and the loading flag are mapped out of the shared
 * state and de-duplicated, so a view is rewritten only when its own slice changes. The event list
 * is passed to the view model, which removes one event and returns it. That event then drives a
 * retry prompt, a message, a camera move or a location-permission request.
 */
package address

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.architecture.ErrorResponseEvent
import app.architecture.ScreenError
import app.architecture.ScreenEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import app.dynamictext.applyEvent
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Collects the view model's screen, loading and event flows while the fragment's view is started.
 */
class ObserversSetupCoroutine(
    private val fragment: SearchAddressFragment,
    private val viewModel: SearchAddressViewModel,
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so invoke returns only
        // then, and each restart launches all three collectors again.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // stateIn(this) waits for the first value before collecting, and the flow it
                // returns stays live only while this block runs.
                viewModel.state.map { it.screen }.distinctUntilChanged()
                    .stateIn(this)
                    .collect(ScreenCollector(fragment))
            }
            launch {
                viewModel.state.map { it.loading }.distinctUntilChanged()
                    .stateIn(this)
                    .collect(LoadingCollector(fragment))
            }
            launch {
                viewModel.events
                    .stateIn(this)
                    .collect(EventCollector(viewModel, fragment))
            }
        }
    }

    private class ScreenCollector(private val fragment: SearchAddressFragment) :
        FlowCollector<SearchAddressScreen?> {
        /**
         * A null screen clears the toolbar title and the instructions, and sets the button text to
         * null.
         */
        override suspend fun emit(value: SearchAddressScreen?) {
            with(fragment.binding) {
                appBar.toolbar.title = value?.title
                mapInstructions.text = value?.mapInstructions
                button.text = value?.confirmButton?.toAnnotatedText()
            }
        }
    }

    private class LoadingCollector(private val fragment: SearchAddressFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(fragment.binding) {
                loading.isVisible = value
            }
        }
    }

    private class EventCollector(
        private val viewModel: SearchAddressViewModel,
        private val fragment: SearchAddressFragment,
    ) : FlowCollector<List<ScreenEvent>> {
        override suspend fun emit(value: List<ScreenEvent>) {
            // Event types not matched below are removed from the list and then ignored.
            when (val event = viewModel.removeEvent(value)) {
                is ScreenError -> {
                    when (event) {
                        is ScreenError.ShowScreenError -> fragment.showRetry()
                        is ScreenError.HideScreenError -> fragment.clearMessages()
                    }
                }

                is ErrorResponseEvent -> fragment.applyEvent(event)
                is AddressEvent.LocationSelected -> fragment.signInClient?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(event.latitude, event.longitude),
                        event.accuracy
                    )
                )

                is AddressEvent.TextChanged -> event.query?.let { fragment.showMessage(it) }
                is AddressEvent.Idle -> fragment.permissionLauncher.launch(SearchAddressFragment.locationPermissions)
            }
        }
    }
}
