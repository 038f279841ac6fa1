package app.verification

import app.dynamictext.resourceApiCall
import app.resource.Event

class SendClickedLoader(private val viewModel: AddressVerificationViewModel, private val addressId: String) {

    // Once the verification call succeeds, publishes the saved address and marks the address as verified.
    suspend fun load() {
        // execute returns null when the call yields no value, so nothing is published in that
        // case.
        val address = viewModel.execute(true) {
            resourceApiCall {
                viewModel.addressService.verifyDeliveryAddress(viewModel.addressId, addressId)
            }
        } ?: return
        // The address is published before the verified flag.
        viewModel.addressResult.value = Event(address)
        viewModel.verifiedState.value = Event(true)
    }
}
