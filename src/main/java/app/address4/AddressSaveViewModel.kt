/*
 * Holds address results as LiveData of Event wrappers, so one activity-scoped instance carries
 * them from the modal to the screens observing it.
 */
package app.address4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Event
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.address.SaveAddress

class AddressSaveViewModel : ViewModel() {
    val addResult = MutableLiveData<Event<SaveAddress>>()
    val editResult = MutableLiveData<Event<SaveAddress>>()
    val saveResult = MutableLiveData<Event<SaveAddress>>()
    val mapsResult = MutableLiveData<Event<MapsAddress>>()

    /**
     * postValue accepts calls from any thread and delivers on the main thread.
     */
    fun postSaveResult(saveAddress: SaveAddress) {
        saveResult.postValue(Event(saveAddress))
    }

    fun postAddResult(saveAddress: SaveAddress) {
        addResult.postValue(Event(saveAddress))
    }
}
