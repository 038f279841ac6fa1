/*
 * Saves the address the user confirmed and then reacts to the server's answer. It runs as a
 * suspend function object over the given scope. It builds a SaveAddress from the entered province,
 * address, street number and postal code, plus the country and short province of the map
 * selection. It sends that through the view model's execute wrapper to the address repository. If
 * the response carries a store list link, the link is handed to the navigator, and any tracking
 * data is logged separately.
 */
package app.address.confirm

import app.screendata.logWithDefaults
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import kotlinx.coroutines.CoroutineScope

internal class SaveAddressCoroutine(
    private val viewModel: ConfirmAddressViewModel,
    private val mapsAddress: MapsAddress?,
    private val province: String,
    private val address: String,
    private val streetNumber: String,
    private val postalCode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val locationId = viewModel.locationArgs.locationId
        val country = mapsAddress?.country
        // This is an empty string when there is no map address or the map has no short province.
        val provinceValue = mapsAddress?.shortProvince.orEmpty()

        // Coordinates are only sent while the entered address and street number still match the map selection
        val latValue = mapsAddress?.let { current ->
            if (address != viewModel.addressText ||
                viewModel.streetNumberText != streetNumber
            ) null else current.lat
        }
        // For example, if the map gave street number "5" and the user typed "7", both latValue and
        // lngValue become null.
        val lngValue = mapsAddress?.let { current ->
            if (address != viewModel.addressText ||
                viewModel.streetNumberText != streetNumber
            ) null else current.lng
        }
        // The arguments are positional. The user-entered province and the map's short province
        // fill different slots, the location id comes from the nav args, and most other fields are
        // null.
        val saveAddress = SaveAddress(
            null,
            locationId,
            null,
            null,
            null,
            null,
            country,
            province,
            null,
            address,
            streetNumber,
            provinceValue,
            postalCode,
            null,
            null,
            latValue,
            lngValue,
            null,
            null,
            null,
            null,
            null,
        )
        // A null response skips both the navigation and the tracking below.
        val addressResponse = this.viewModel.execute(true) {
            viewModel.addressRepository.saveAddress(viewModel.locationArgs.navArgs.args, saveAddress)
        }
        val addressData = addressResponse?.address
        // Navigation happens only when the response has an address and that address has a store
        // list link.
        if (addressData != null) {
            val storeListLink = addressData.storeListLink
            if (storeListLink != null) {
                this.viewModel.navigationHandler.logWithDefaults(storeListLink)
            }
        }
        // Tracking is logged whether or not an address came back.
        val tracking = addressResponse?.tracking
        if (tracking != null) {
            this.viewModel.trackingService.logProductImpressions(tracking)
        }
    }
}
