/*
 * Holds one Compose-observable RowState, built with default arguments, and composables reading
 * rowState recompose when a different RowState is assigned.
 */
package it.rallenex.rallenex.feature.widget.flowrow

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import flowrowstate.RowState
import repository.Repository

class FlowRowViewModel(
    private val repository: Repository
) : ViewModel() {

    var rowState by mutableStateOf(RowState())
}
