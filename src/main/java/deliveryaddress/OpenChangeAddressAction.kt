/*
 * Invoking passes the current change-address link to the navigator's logWithDefaults; a null link
 * does nothing.
 */
package deliveryaddress

import app.screendata.logWithDefaults

class OpenChangeAddressAction(private val receiver: DeliveryAddressViewModel) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value.linkChangeAddress?.let {
            receiver.navigationHandler.logWithDefaults(it)
        }
    }
}
