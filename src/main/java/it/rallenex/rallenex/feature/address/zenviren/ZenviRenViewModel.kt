/*
 * Serves a screen keyed by a postal code. It exposes screen content, an email and an error message
 * through LiveData, and at construction passes a ZenviRenLoadJob bound to this view model to
 * g_2.d. Every UiEvents and ApiCallHandler member forwards to one of the two delegates, so shared
 * error, message, status and address streams live in those delegates rather than here.
 */
package it.rallenex.rallenex.feature.address.zenviren

import Ze.I_2
import Ze.g_2
import addressdata.AddressRepository
import addressdata.AddressRepositoryImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import delegate.ApiCallDelegate
import delegate.ApiCallHandler
import delegate.UiEvents
import delegate.UiEventsDelegate
import it.rallenex.rallenex.data.model.screen.ZenviRenScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import keepintouchui.ZenviRenLoadJob

class ZenviRenViewModel(
    val eventsDelegate: UiEventsDelegate,
    val apiCallDelegate: ApiCallDelegate,
    addressRepository: AddressRepositoryImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), UiEvents, ApiCallHandler {

    val addressRepository: AddressRepository = addressRepository

    val mutableScreen = MutableLiveData<ZenviRenScreen>()
    val screen: MutableLiveData<ZenviRenScreen> = mutableScreen

    /**
     * As with screen, the public email and errorMessage properties are the same MutableLiveData
     * instances as their mutable twins.
     */
    val mutableEmail = MutableLiveData<String>()
    val email: MutableLiveData<String> = mutableEmail

    val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = mutableErrorMessage

    /**
     * Unlike AreaNotCoveredViewModel, which keeps a null postal code, a missing entry here becomes
     * "", so readers never see null but cannot tell absent from empty.
     */
    val postalCode: String = savedStateHandle.get<String>("postalCode") ?: ""

    init {
        g_2.d(I_2.r(this), null, null, ZenviRenLoadJob(this, null), 3)
    }

    override fun getAddressListLiveData() = apiCallDelegate.addressListLiveData

    override fun getSearchFlow() = eventsDelegate.searchFlow

    override fun getStatusFlow() = apiCallDelegate.statusFlow

    override suspend fun <T> callApi(
        skipNetworkErrorDialog: Boolean,
        apiCallFn: suspend () -> x4.g_2<ApiResponse<T>>,
    ): T {
        // Named arguments pass both parameters unchanged, and the delegate's result is returned
        // without wrapping or catching.
        return apiCallDelegate.callApi(
            skipNetworkErrorDialog = skipNetworkErrorDialog,
            apiCallFn = apiCallFn
        )
    }

    override fun getErrorFlow() = eventsDelegate.errorFlow

    override fun getAddressLiveData() = apiCallDelegate.addressLiveData

    override fun getMessageLiveData() = eventsDelegate.messageLiveData

    override fun getResultLiveData() = eventsDelegate.resultLiveData

    override fun getMessageFlow() = apiCallDelegate.messageFlow
}
