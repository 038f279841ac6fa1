/*
 * Drives the screen shown after click-and-collect picking is completed. On creation it parses the
 * store and picking id from the serialized velraLixArgs entry and requests the completed-picking
 * data. Messages, summary and an optional button are held in private MutableLiveData and exposed
 * as read-only LiveData. Request handling is delegated to RequestDelegate.
 */
package it.rallenex.rallenex.feature.velralix.pickingcompleted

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
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import kotlinx.coroutines.launch
import viewmodel.RequestDelegate
import viewmodel.RequestExecutor

class PickingCompletedViewModel(
    repository: ClickAndCollectRepositoryImpl,
    private val delegate: RequestDelegate,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RequestExecutor by delegate {

    /**
     * Holds the injected implementation as the ClickAndCollectRepository interface type, so code
     * in the class sees only the interface members.
     */
    private val repository: ClickAndCollectRepository = repository

    private var pickupCode: String? = null

    private val messagesState: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val messages: LiveData<List<DynamicStringComponent>> = messagesState

    private val summaryState: MutableLiveData<List<DynamicStringComponent>> = MutableLiveData()
    val summary: LiveData<List<DynamicStringComponent>> = summaryState

    private val buttonState: MutableLiveData<Button?> = MutableLiveData()
    val button: LiveData<Button?> = buttonState

    init {
        // The navigation arguments arrive serialized as a string
        val args = savedStateHandle.get<String>("velraLixArgs")
            ?.let { VelraLixArgs.navType.parseValue(it) }
        // If the entry is missing or parses to null, no request is made and every LiveData here
        // stays without a value.
        if (args != null) {
            // viewModelScope cancels the request if the ViewModel is cleared while it is still
            // running.
            viewModelScope.launch {
                requestPickingCompleted(args.store, args.pickingId)
            }
        }
    }

}
