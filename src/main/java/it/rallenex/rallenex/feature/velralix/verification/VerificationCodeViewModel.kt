/*
 * Drives the click-and-collect verification code screen. On creation it parses the store and
 * picking id from the serialized velraLixArgs entry and requests the verification code data. Six
 * read-only LiveData expose messages, summary, form, an optional button, nullable hints and a
 * nullable code, each backed by a private MutableLiveData. Request execution is delegated to the
 * injected RequestDelegate, and a NavigationHandler is kept alongside it.
 */
package it.rallenex.rallenex.feature.velralix.verification

import repository.ClickAndCollectRepository
import repository.ClickAndCollectRepositoryImpl
import app.navigation2.NavigationHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeForm
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import kotlinx.coroutines.launch
import viewmodel.RequestDelegate
import viewmodel.RequestExecutor

class VerificationCodeViewModel(
    repository: ClickAndCollectRepositoryImpl,
    private val delegate: RequestDelegate,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RequestExecutor by delegate {

    /**
     * Holds the injected implementation as the ClickAndCollectRepository interface type, limiting
     * this class to the interface members.
     */
    private val repository: ClickAndCollectRepository = repository

    // The navigation arguments arrive serialized as a string
    private val args: VelraLixArgs? = savedStateHandle.get<String>("velraLixArgs")
        ?.let { VelraLixArgs.navType.parseValue(it) }

    private val messagesState: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val messages: LiveData<List<DynamicStringComponent>> = messagesState

    private val summaryState: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val summary: LiveData<List<DynamicStringComponent>> = summaryState

    private val formState: MutableLiveData<ClickCollectVerificationCodeForm> = MutableLiveData()
    val form: LiveData<ClickCollectVerificationCodeForm> = formState

    private val buttonState: MutableLiveData<Button?> = MutableLiveData()
    val button: LiveData<Button?> = buttonState

    /**
     * Hints and code accept null as a posted value, which is separate from the LiveData simply
     * having no value yet.
     */
    private val hintState: MutableLiveData<List<DynamicStringComponent>?> = MutableLiveData()
    val hints: LiveData<List<DynamicStringComponent>?> = hintState

    private val codeState: MutableLiveData<String?> = MutableLiveData()
    val code: LiveData<String?> = codeState

    init {
        // Without a parsed argument, no request is made and all six LiveData stay unset.
        if (args != null) {
            // Launched in viewModelScope, so the request is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch {
                requestVerificationCode(args.store, args.pickingId)
            }
        }
    }

}
