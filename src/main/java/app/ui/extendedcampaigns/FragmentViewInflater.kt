/*
 * Builds inflate functions that create a host binding, find the fragment inside its root and
 * connect that fragment to the given view model. Each function returns the binding once setup is
 * done. The extended-campaigns factory assigns the view model before setupViews, then subscribes
 * the fragment to refresh events, filter changes, every screen data stream and UI actions.
 * Observers are tied to the fragment's viewLifecycleOwner, so they stop when the fragment's view
 * is destroyed. The other two factories wire address selection and UI state, or host a Compose
 * screen.
 */
package app.ui.extendedcampaigns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.address4.SearchAddressViewModel
import app.dynamictext.observeWith
import app.events.AppEvents
import app.navigation.collectUiActions
import app.product.network.viewLifecycleScope
import app.ui.screens.RegistrationScreen
import app.ui.screens.RegistrationViewModel
import app.view.binding.ExtendedCampaignsHostBinding
import app.view.binding.RegistrationHostBinding
import app.view.binding.SearchAddressHostBinding
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import kotlinx.coroutines.launch

/**
 * The view model is assigned before setupViews and before any observer is registered, so the
 * fragment's setup and callbacks see this view model.
 */
fun extendedCampaignsBindingFactory(
    viewModel: ExtendedCampaignsViewModel
): (LayoutInflater, ViewGroup, Boolean) -> ExtendedCampaignsHostBinding = { inflater, parent, attachToParent ->
    val binding = ExtendedCampaignsHostBinding.inflate(inflater, parent, attachToParent)
    val fragment = binding.root.getFragment<ExtendedCampaignsFragment>()
    fragment.viewModel = viewModel
    fragment.setupViews()
    AppEvents.refresh.observeWith(fragment.viewLifecycleOwner) { fragment.refresh() }
    fragment.filtersViewModel.filters.observeWith(fragment.viewLifecycleOwner) {
        // The view model is passed along with each new filter value.
        fragment.onFiltersChanged(viewModel, it)
    }
    val screenDataProvider = viewModel.screenDataProvider
    screenDataProvider.header.observe(fragment.viewLifecycleOwner) { fragment.showHeader(it) }
    screenDataProvider.widgets.observe(fragment.viewLifecycleOwner) { fragment.showWidgets(it) }
    screenDataProvider.sticky.observe(fragment.viewLifecycleOwner, fragment::showSticky)
    screenDataProvider.footer.observe(fragment.viewLifecycleOwner, fragment::showFooter)
    screenDataProvider.snackBar.observeWith(fragment.viewLifecycleOwner, fragment::showSnackBar)
    screenDataProvider.modalLink.observe(fragment.viewLifecycleOwner) { fragment.showModalLink(it) }
    screenDataProvider.state.observe(fragment.viewLifecycleOwner) { fragment.renderState(it) }
    screenDataProvider.event.observeWith(fragment.viewLifecycleOwner) { fragment.handleEvent(it) }
    collectUiActions(viewModel, fragment)
    binding
}

/**
 * Address selections flow from the fragment's addressViewModel into this view model, while the
 * fragment collects UI state from it.
 */
fun searchAddressBindingFactory(
    viewModel: SearchAddressViewModel
): (LayoutInflater, ViewGroup, Boolean) -> SearchAddressHostBinding = { inflater, parent, attachToParent ->
    val binding = SearchAddressHostBinding.inflate(inflater, parent, attachToParent)
    val fragment = binding.root.getFragment<SearchAddressFragment>()
    fragment.viewModel = viewModel
    fragment.addressViewModel.selectedAddress.observeWith(fragment.viewLifecycleOwner) {
        viewModel.onAddressSelected(it)
    }
    viewLifecycleScope(fragment).launch {
        // collectUiState suspends, so it runs in its own coroutine on the view lifecycle scope
        // instead of holding up the factory.
        fragment.collectUiState(viewModel)
    }
    binding
}

/**
 * This factory does not assign fragment.viewModel; the view model reaches the UI only as an
 * argument to RegistrationScreen.
 */
fun registrationBindingFactory(
    viewModel: RegistrationViewModel
): (LayoutInflater, ViewGroup, Boolean) -> RegistrationHostBinding = { inflater, parent, attachToParent ->
    val binding = RegistrationHostBinding.inflate(inflater, parent, attachToParent)
    val fragment = binding.root.getFragment<RegistrationFragment>()
    val composeView = fragment.binding.composeView
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches from the window.
        RegistrationScreen(fragment, viewModel)
    }
    binding
}
