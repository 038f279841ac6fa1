/*
 * Invoking passes the current profile link to the navigator's logWithDefaults; a null link does
 * nothing.
 */
package deliveryaddress

import app.screendata.logWithDefaults

class OpenProfileAction(private val receiver: DeliveryAddressViewModel) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value.linkProfile?.let {
            receiver.navigationHandler.logWithDefaults(it)
        }
    }
}
