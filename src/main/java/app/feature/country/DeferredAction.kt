/*
 * Runs one of several deferred operations chosen by kind, casting the captured receiver and
 * argument to the types that kind expects; a mismatched or null value makes the cast throw when
 * invoked. Kind 0 stores a country and resets navigation, kind 1 passes a flipped flag to a
 * callback, kind 2 shows a dialog, and every other kind deletes a checkout address.
 */
package app.feature.country

import android.content.Context
import app.actions.CallbackAction
import app.callbacks.DialogCallbacks
import app.dialoghost.DialogHost
import app.dynamictext.findActivity
import app.host.HostCallback
import app.navigation2.ResetNavigation
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.screen.Country
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

// Deferred callback shared by several screens; [kind] selects what is done with the two captured values.
internal class DeferredAction(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val country = argument as Country
                // The preference is written before navigation is reset; when countryCode is null,
                // the literal "reset" is used as the route argument.
                val listAdapter = receiver as CountrySelectionViewModel
                // Save country selection
                listAdapter.storageViewModel.preferences.putString("country", country.code)
                // Reset navigation
                listAdapter.navigationHandler.navigateToRoute(ResetNavigation(listAdapter.countryCode ?: "reset"))
            }
            1 -> {
                // Passes the inverted flag (null counts as false) to the callback
                val current = argument as Boolean?
                (receiver as (Boolean) -> Any?).invoke(!(current ?: false))
            }
            2 -> {
                val host = receiver as DialogHost
                val context = argument as Context
                // Nothing is shown when no activity can be reached from the context.
                val activity = context.findActivity()
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        val callbacks = DialogCallbacks(HostCallback(host, 4), CallbackAction(14))
                        host.launcher.show(supportFragmentManager, callbacks)
                    }
                }
            }
            else -> {
                // Reached for any kind other than 0, 1 or 2, for example 3 or -1.
                val viewModel = (receiver as CheckoutFragment).checkoutViewModel
                val address = argument as DeliveryAddress
                viewModel.deleteAddress(address)
            }
        }
    }
}
