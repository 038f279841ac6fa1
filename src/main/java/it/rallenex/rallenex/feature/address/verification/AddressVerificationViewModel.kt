/*
 * Loads the address verification screen content and the verification result for one address id
 * taken from the navigation arguments, and publishes each through LiveData. Both requests start in
 * init as separate coroutines, so either may finish first and observers must not assume an order.
 * The loading and error streams and executeRequest forward to the RequestDelegate, and the message
 * and navigation streams forward to ScreenState.
 */
package it.rallenex.rallenex.feature.address.verification

import addresses.AddressActions
import addresses.AddressService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.RequestDelegate
import base.RequestExecutor
import base.ScreenState
import base.ScreenViewModel
import common.ApiResult
import common.Event
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

class AddressVerificationViewModel(
    private val repository: ScreenState,
    private val addressDelegate: RequestDelegate,
    addressActions: AddressActions,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RequestExecutor, ScreenViewModel {
    private val addressService: AddressService = addressActions
    /**
     * When the "addressId" argument is absent, the fallback empty string is still passed to
     * verifyAddress.
     */
    private val addressId: String = savedStateHandle["addressId"] ?: ""
    /**
     * Each mutable holder is private and exposed as read-only LiveData, so only this ViewModel can
     * publish values.
     */
    private val _screenState = MutableLiveData<AddressVerificationScreen?>()
    val screenState: LiveData<AddressVerificationScreen?> = _screenState
    private val _savingState = MutableLiveData<Event<Boolean?>>()
    val savingState: LiveData<Event<Boolean?>> = _savingState
    private val _messageState = MutableLiveData<Event<String?>?>()
    val messageState: LiveData<Event<String?>?> = _messageState
    private val _errorState = MutableLiveData<Event<String?>?>()
    val errorState: LiveData<Event<String?>?> = _errorState
    private val _addressState = MutableLiveData<Event<SaveAddress?>>()
    val addressState: LiveData<Event<SaveAddress?>> = _addressState

    init {
        // viewModelScope runs on the main dispatcher, where LiveData.value may be set. Both
        // requests pass false, so no loading indicator is requested.
        viewModelScope.launch {
            _screenState.value = executeRequest(false) { addressService.getAddressVerificationScreen() }
        }
        viewModelScope.launch {
            // The verification result is wrapped in an Event before it is published, unlike the
            // screen content.
            _addressState.value = Event(executeRequest(false) { addressService.verifyAddress(addressId) })
        }
    }

    override val loadingLiveData get() = addressDelegate.loadingLiveData

    override val loadingFlow get() = addressDelegate.loadingFlow

    override val errorLiveData get() = addressDelegate.errorLiveData

    override val errorFlow get() = addressDelegate.errorFlow

    override val messageLiveData get() = repository.messageLiveData

    override val messageFlow get() = repository.messageFlow

    override val navigationLiveData get() = repository.navigationLiveData

    override val navigationFlow get() = repository.navigationFlow

    override suspend fun <T> executeRequest(
        showLoading: Boolean, apiCall: suspend () -> ApiResult<ApiResponse<T>>
    ): T {
        return addressDelegate.executeRequest(showLoading, apiCall)
    }
}
