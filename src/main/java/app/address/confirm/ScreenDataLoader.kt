/*
 * Loads the confirm-address screen data through stateProvider and publishes it to both screen
 * state flows. It then builds the SelectedAddress from mapsAddress and the given map image URL.
 */
package app.address.confirm

import app.model.address.SelectedAddress

suspend fun ConfirmAddressViewModel.getScreenData(mapImage: String?) {
    // A null result leaves both states untouched.
    val screen = stateProvider.getData(
        { stateProvider.screenRepository.getConfirmAddress() }, null
    ) ?: return
    // Both flows get the same screen, and ConfirmAddressRoute reads screenState1.
    screenState.value = screen
    screenState1.value = screen
    // The city falls back from locality to city to sublocality. If mapsAddress is null, every
    // field except mapImage is null, but the state still becomes non-null.
    val maps = mapsAddress
    messageState1.value = SelectedAddress(
        address = maps?.address,
        streetNumber = maps?.streetNumber,
        city = maps?.locality ?: maps?.city ?: maps?.sublocality,
        postalCode = maps?.postalCode,
        mapImage = mapImage
    )
}
