/*
 * Fetches the content of the click-and-collect verification screen once, when the view model is
 * created, and publishes each part through read-only LiveData. The order id and pickup token come
 * from arguments parsed out of the saved state. Init starts a coroutine in viewModelScope that
 * runs the request through execute from the delegated RecaptchaRunner. A null result pops the back
 * stack and leaves every holder empty; otherwise each response field goes into its own holder.
 */
package app.clickcollect.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.checkout.CheckoutNetworkSource
import app.clickcollect.data.GetVerificationCodeCall
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeForm
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import kotlinx.coroutines.launch

/**
 * ViewModel to work with verification code used to get click and collect order.
 */
class VerificationCodeViewModel(
    val repository: CheckoutNetworkSource,
    networkStatusDelegate: NetworkStatusDelegate,
    val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RecaptchaRunner by networkStatusDelegate {

    /**
     * The args arrive as a JSON string under "velraLixArgs". If the key is absent this is
     * null, init loads nothing, and every LiveData below keeps no value.
     */
    val velraLixArgs: VelraLixArgs? =
        savedStateHandle.get<String>("velraLixArgs")
            ?.let { argsJson -> VelraLixArgs.navType.parseValue(argsJson) }

    /**
     * Each screen part has a private MutableLiveData that only this class can write and a public
     * LiveData view of it that observers read.
     */
    private val _dynamicStrings: MutableLiveData<List<DynamicStringComponent>> =
        MutableLiveData()
    val dynamicStrings: LiveData<List<DynamicStringComponent>> = _dynamicStrings

    private val _subtitle: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val subtitle: LiveData<List<DynamicStringComponent>> = _subtitle

    /**
     * Form and button are nullable, so a response without them delivers null to their observers.
     */
    private val _verificationForm: MutableLiveData<ClickCollectVerificationCodeForm?> =
        MutableLiveData()
    val verificationForm: LiveData<ClickCollectVerificationCodeForm?> = _verificationForm

    private val _buttonState: MutableLiveData<Button?> =
        MutableLiveData()
    val buttonState: LiveData<Button?> = _buttonState

    private val _disclaimer: MutableLiveData<List<DynamicStringComponent>> =
        MutableLiveData()
    val disclaimer: LiveData<List<DynamicStringComponent>> = _disclaimer

    private val _errorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorMessage: LiveData<String?> = _errorMessage

    init {
        velraLixArgs?.let { velraLixArgs ->
            viewModelScope.launch {
                // When execute(true) returns null, the elvis branch leaves the launched block
                // through popBackStack, so none of the holders below is set.
                val verificationCode: ClickCollectVerificationCodeResponse =
                    execute(true) {
                        resourceApiCall { GetVerificationCodeCall(repository, velraLixArgs.orderId, velraLixArgs.pickUpToken)() }
                    } ?: return@launch navigationHandler.popBackStack()

                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher; each assignment notifies its own observers separately, in this
                // order.
                _dynamicStrings.value = verificationCode.title
                _subtitle.value = verificationCode.subtitle
                _verificationForm.value = verificationCode.form
                _buttonState.value = verificationCode.button
                _disclaimer.value = verificationCode.disclaimer
            }
        }
    }
}
