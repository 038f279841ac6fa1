/*
 * Supplies the fetch that ConfirmClickedLambda passes to the event holder. It runs the coordinate
 * search on the view model's addressRepository inside resourceApiCall, which yields a Resource.
 */
package address

import app.callbacks2.AddressSearchCoroutine
import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.AddressResponse

internal class ConfirmResponseLambda(
    private val viewModel: SearchAddressViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend operator fun invoke(): Resource<AddressResponse> {
        return resourceApiCall { AddressSearchCoroutine(viewModel.addressRepository, latitude, longitude).searchAddress() }
    }
}
