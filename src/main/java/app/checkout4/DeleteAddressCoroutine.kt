/*
 * Deletes one delivery address as a suspend call. It runs the repository delete for the address
 * id, with no extra parameters, inside the view model's execute. On a result it sets deleteResult
 * and logs the result's tracking entries.
 */
package app.checkout4

import app.address.DeleteAddressContinuation
import app.dynamictext.resourceApiCall
import app.resource.Event
import it.rallenex.rallenex.data.model.address.DeliveryAddress

internal class DeleteAddressCoroutine(
    private val viewModel: CheckoutDeliveryAddressViewModel,
    private val deliveryAddress: DeliveryAddress
) {
    suspend operator fun invoke() {
        val result = viewModel.execute(true) {
            resourceApiCall {
                DeleteAddressContinuation(
                    viewModel.repository,
                    deliveryAddress.id,
                    emptyMap()
                ).invoke()
            }
        }
        // A null result from execute skips both the delete event and the tracking.
        result?.run {
            viewModel.run { deleteResult.value = Event(true) }
            tracking?.forEach(viewModel.trackingService::logTracking)
        }
    }
}
