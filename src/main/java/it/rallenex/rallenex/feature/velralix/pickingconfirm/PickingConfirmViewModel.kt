/*
 * Drives the click-and-collect picking confirmation screen. The serialized velraLixConfirmArgs
 * entry is parsed once into a store, a picking id and a date, and init sends the confirmation
 * request with them. Results come out as an info message, a summary list and an optional button.
 * Each is held in a private MutableLiveData and exposed read-only, and request execution comes
 * from the injected RequestDelegate.
 */
package it.rallenex.rallenex.feature.velralix.pickingconfirm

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
import it.rallenex.rallenex.data.source.network.response.InfoMessage
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixConfirmArgs
import kotlinx.coroutines.launch
import viewmodel.RequestDelegate
import viewmodel.RequestExecutor

class PickingConfirmViewModel(
    repository: ClickAndCollectRepositoryImpl,
    private val delegate: RequestDelegate,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RequestExecutor by delegate {

    /**
     * Holds the injected implementation as the interface type, so only ClickAndCollectRepository
     * members are reachable through this field.
     */
    private val repository: ClickAndCollectRepository = repository

    // The navigation arguments arrive serialized as a string
    private val args: VelraLixConfirmArgs? = savedStateHandle.get<String>("velraLixConfirmArgs")
        ?.let { VelraLixConfirmArgs.navType.parseValue(it) }

    private val infoMessageState: MutableLiveData<InfoMessage> = MutableLiveData<InfoMessage>()
    val infoMessage: LiveData<InfoMessage> = this.infoMessageState

    private val summaryState: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val summary: LiveData<List<DynamicStringComponent>> = summaryState

    private val buttonState: MutableLiveData<Button?> = MutableLiveData()
    val button: LiveData<Button?> = buttonState

    init {
        // A missing argument entry leaves args null. In that case no request is sent and the info
        // message, summary and button are never given a value.
        if (args != null) {
            val pickingId = args.pickingId
            val date = args.date
            val store = args.store
            // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                requestPickingConfirm(store, pickingId, date)
            }
        }
    }

}
