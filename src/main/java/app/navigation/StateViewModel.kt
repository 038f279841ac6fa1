package app.navigation

import Ak.d_2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow

import app.resource.Event

import kotlinx.coroutines.CoroutineScope

import tg.g0_2

class StateViewModel(
    val applicationScope: CoroutineScope
) : ViewModel() {

    val state = MutableLiveData<Event<String>>()

    /**
     * `d_2.F` is given `applicationScope`, not `viewModelScope`, built once at construction.
     */
    val stateFlow = d_2.F(state.asFlow(), applicationScope, g0_2.a_2.a)
}
