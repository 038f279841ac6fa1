/*
 * Drives the address-verification screen: on construction it loads the screen labels and asks the
 * server for a verification code for the address held in the SavedStateHandle, then it handles
 * send and resend clicks. Results reach the view only through LiveData fields, all wrapped in
 * Event except the labels. Network calls go through execute and resourceApiCall, and a null result
 * leaves every field untouched. The verify call runs in SendClickedLoader, which writes the public
 * verifiedState and addressResult fields directly.
 */
package app.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.resourceApiCall
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddressVerificationViewModel(
    val dataSource: ScreenViewModelDelegate,
    val cacheSource: NetworkStatusDelegate,
    val addressService: AddressNetworkRepository,
    savedStateHandle: SavedStateHandle) : ViewModel(), RecaptchaRunner by cacheSource,
    RecaptchaStateSource by dataSource {
    /**
     * Read once at construction under the "addressId" key; the initial code request, the resend
     * and the verify call all send this value.
     */
    val addressId: String = savedStateHandle["addressId"] ?: ""
    private val screenData: MutableLiveData<AddressVerificationScreen> = MutableLiveData()
    val screenLiveData: MutableLiveData<AddressVerificationScreen>
        get() = screenData

    /**
     * Public because SendClickedLoader sets it to Event(true) after the verify call returns an
     * address.
     */
    val verifiedState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val verifiedLiveData: MutableLiveData<Event<Boolean>>
        get() = verifiedState
    private val verificationCodeState: MutableLiveData<Event<String>> = MutableLiveData()
    val verificationCodeLiveData: MutableLiveData<Event<String>>
        get() = verificationCodeState
    private val verificationCodeResult: MutableLiveData<Event<String>> = MutableLiveData()
    val verificationCodeResultLive: MutableLiveData<Event<String>>
        get() = verificationCodeResult
    /**
     * Public because SendClickedLoader publishes the verified address here before it sets
     * verifiedState.
     */
    val addressResult: MutableLiveData<Event<SaveAddress>> = MutableLiveData()
    val addressResultLive: MutableLiveData<Event<SaveAddress>>
        get() = addressResult

    // Loads the screen labels and requests a verification code for the address right away.
    init {
        viewModelScope.launch {
            // If getData returns null, the labels stay unset, and later blank-code clicks show no
            // error.
            val data = dataSource.getData({ dataSource.screenRepository.getAddressVerification() }, null)
            data?.let {
                screenData.value = it
            }
        }
        // Runs alongside the label load above, so either result may arrive first.
        viewModelScope.launch {
            val data = execute(true) {
                resourceApiCall {
                    addressService.getVerificationCode(addressId)
                }
            } ?: return@launch
            verificationCodeResult.value = Event(data)
        }
    }

    /**
     * The send button: an empty code marks the code field with the screen's required-field error;
     * any other code is checked with the server (SendClickedLoader publishes the verified address).
     */
    fun onSendClicked(code: String) {
        // Only blank input is rejected locally; other input is passed on untrimmed, so " 12 " is
        // sent with its spaces.
        if (code.isBlank()) {
            // The error text comes from the loaded labels, so a blank code sent before they arrive
            // changes nothing.
            screenData.value?.let { verificationCodeState.value = Event(it.errorRequiredField) }
            return
        }
        // Each click starts its own request, so repeated clicks can send several verify calls.
        viewModelScope.launch { SendClickedLoader(this@AddressVerificationViewModel, code).load() }
    }

    /** The resend button: asks for a new code for the address, as on opening; its answer is shown. */
    fun onResendCodeClicked() {
        viewModelScope.launch {
            val data = execute(true) {
                resourceApiCall { addressService.getVerificationCode(addressId) }
            } ?: return@launch
            verificationCodeResult.value = Event(data)
        }
    }
}
