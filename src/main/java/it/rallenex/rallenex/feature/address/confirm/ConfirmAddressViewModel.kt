/*
 * Backs an address confirmation step. The constructor reads location arguments and an optional
 * "map_address" string from the saved state, turns that string into a MapsAddress, copies its
 * address and street number, then passes a ConfirmAddressLoadJob to g_2.d. Screen content and
 * validation results are exposed as LiveData. Every UiEvents and ApiCallHandler member forwards to
 * the events delegate or the API-call delegate, so error, message, status and address streams are
 * held there and not in this class.
 */
package it.rallenex.rallenex.feature.address.confirm

import addressdata.AddressRepository
import addressdata.AddressRepositoryImpl
import addressmodel.AddressValidation
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import confirmaddressui.ConfirmAddressLoadJob
import delegate.ApiCallDelegate
import delegate.ApiCallHandler
import delegate.UiEvents
import delegate.UiEventsDelegate
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.screen.ConfirmAddressScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import n8.I_2
import navargs.readLocationArgs
import navigation.NavigationHandler
import tracking.TrackingService

class ConfirmAddressViewModel(
    val eventsDelegate: UiEventsDelegate,
    val apiCallDelegate: ApiCallDelegate,
    addressRepository: AddressRepositoryImpl,
    val trackingService: TrackingService,
    val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ApiCallHandler, UiEvents {

    val addressRepository: AddressRepository = addressRepository
    val locationArgs: LocationArgs = readLocationArgs(savedStateHandle)

    /**
     * This is null when the "map_address" entry is absent, which in turn makes address and
     * streetNumber null.
     */
    val mapsAddress: MapsAddress? = savedStateHandle.get<String>("map_address")?.let {
        I_2(I_2.a_2()).a(MapsAddress::class.java).a(it)
    }

    /**
     * The mutable and public names refer to one LiveData instance, so the public property can be
     * posted to as well.
     */
    val mutableScreen = MutableLiveData<ConfirmAddressScreen>()
    val screen: MutableLiveData<ConfirmAddressScreen> = mutableScreen

    val mutableValidation = MutableLiveData<AddressValidation>()
    val validation: MutableLiveData<AddressValidation> = mutableValidation

    /**
     * These values are read once at construction from the val mapsAddress, so they never change
     * afterwards.
     */
    val address: String? = mapsAddress?.address
    val streetNumber: String? = mapsAddress?.streetNumber

    init {
        Ze.g_2.d(Ze.I_2.r(this), null, null, ConfirmAddressLoadJob(this, null), 3)
    }

    override fun getAddressListLiveData() = apiCallDelegate.addressListLiveData
    override fun getSearchFlow() = eventsDelegate.searchFlow
    override fun getStatusFlow() = apiCallDelegate.statusFlow

    /**
     * The call goes straight to ApiCallDelegate.callApi with both arguments unchanged, so the
     * dialog behaviour and failure handling are whatever the delegate does, and its T is returned
     * as is.
     */
    override suspend fun <T> callApi(
        skipNetworkErrorDialog: Boolean,
        apiCallFn: suspend () -> x4.g_2<ApiResponse<T>>,
    ): T = apiCallDelegate.callApi(skipNetworkErrorDialog, apiCallFn)

    override fun getErrorFlow() = eventsDelegate.errorFlow
    override fun getAddressLiveData() = apiCallDelegate.addressLiveData
    override fun getMessageLiveData() = eventsDelegate.messageLiveData
    override fun getResultLiveData() = eventsDelegate.resultLiveData
    override fun getMessageFlow() = apiCallDelegate.messageFlow
}
