/*
 * Holds the outcomes of saving, updating and deleting an address and of a map-address lookup. Each
 * is a separate MutableLiveData whose value is an Event that may wrap null.
 */
package it.rallenex.rallenex.feature.profile.address.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import app.resource.Event

class AddressActivityViewModel : ViewModel() {
    val saveResult = MutableLiveData<Event<SaveAddress?>>()
    val updateResult = MutableLiveData<Event<SaveAddress?>>()
    val deleteResult = MutableLiveData<Event<SaveAddress?>>()
    val mapsAddressResult = MutableLiveData<Event<MapsAddress?>>()
}
