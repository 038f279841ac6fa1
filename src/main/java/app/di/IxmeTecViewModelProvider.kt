package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.di.map.Provider
import it.rallenex.rallenex.feature.checkout.ixmetec.IxmeTecViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the view model of the placed order's timeslot change (route "ixmetec") from the app-wide
 * component: the SM API (the order's timeslots), the analytics tracker as tracking service, the
 * navigator, a network-status delegate and the widget action delegate, with the destination's
 * SavedStateHandle (order id, funnel). Registered under [KEY].
 */
class IxmeTecViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<IxmeTecViewModel> {

    override fun get(): IxmeTecViewModel = IxmeTecViewModel(
        CoroutineScopeHolder(),
        savedStateHandle,
        app.smApiServiceProvider.get(),
        app.analyticsTrackerProvider.get(),
        app.navigationHandlerProvider.get(),
        NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main),
        app.widgetActionDelegateProvider.get(),
    )

    companion object {
        const val KEY = "it.rallenex.rallenex.feature.checkout.ixmetec.IxmeTecViewModel"
    }
}
