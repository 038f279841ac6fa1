/*
 * Keeps string events in a LiveData and republishes them through a flow shared among all
 * collectors.
 */
package app.navigation

import kotlinx.coroutines.flow.shareIn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow

import app.resource.Event

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.SharingStarted

class StateViewModel(
    val applicationScope: CoroutineScope
) : ViewModel() {

    /**
     * A collector that subscribes to stateFlow late misses events already emitted, because shareIn
     * keeps no replay here.
     */
    val state = MutableLiveData<Event<String>>()

    /**
     * `shareIn` is given `applicationScope`, not `viewModelScope`, built once at construction.
     */
    val stateFlow = state.asFlow().shareIn(applicationScope, SharingStarted.Eagerly)
}
