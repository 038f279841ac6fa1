package app.filters

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.address2.AddressFormBinder
import app.address4.AddressFormViewModel
import environment.Environment
import app.navigation2.AppRoute
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import java.net.URI

// Runs one of several small callbacks, chosen by callerId.
class TaskAction(private val callerId: Int, private val caller: Any?, private val argument: Any?) : Function0<Unit> {
    override fun invoke() {
        // Casts are unchecked: an id paired with the wrong caller or argument types throws
        // ClassCastException. Ids outside 0 to 5 fall to else. (Id 3 was another version's single
        // order-feedback popup; the feedback screen now builds its popups per mood itself.)
        when (callerId) {
            0 -> {
                val filtersViewModel = caller as FiltersViewModel
                val filters = argument as Filters
                val trackingPath = filters.trackingPath
                if (trackingPath != null) {
                    // Only the path is logged, with exactly one leading slash, e.g. "a/b?x=1" logs
                    // "/a/b". A malformed URI throws here and navigation is skipped.
                    val path = URI(trackingPath).path
                    filtersViewModel.trackingService.logScreen("/" + path.trimStart('/'))
                }
                // Runs whether or not a tracking path was given.
                filtersViewModel.navigationHandler.navigateToRoute(AppRoute.FiltersRoute(filters))
            }
            1 -> {
                val closePopupListener = argument as (() -> Unit)?
                (caller as NavController).popBackStack()
                // The listener is optional and runs after q.
                closePopupListener?.invoke()
            }
            2 -> {
                val listener = caller as ((String) -> Unit)
                val selected = argument as String
                listener.invoke(selected)
            }
            4 -> {
                val function = (caller as Function1<String, Unit>)
                val async = argument as MutableState<String>
                // Passes the value held when invoked, not when this action was built.
                function(async.value)
            }
            5 -> {
                // The form view model builds the address from the binder's fields and saves it;
                // nothing is saved when a required field is missing.
                (argument as AddressFormViewModel).confirmAddress(caller as AddressFormBinder)
            }
            else -> {
                val listener = caller as ((Environment) -> Unit)
                listener.invoke(argument as Environment)
            }
        }
    }
}
