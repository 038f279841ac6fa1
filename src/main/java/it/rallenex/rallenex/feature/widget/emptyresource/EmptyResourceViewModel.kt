/*
 * Holds one Compose-observable EmptyResourceState, built with its default arguments, inside a
 * ViewModel that survives configuration changes.
 */
package it.rallenex.rallenex.feature.widget.emptyresource

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import emptyresourcestate.EmptyResourceState

class EmptyResourceViewModel : ViewModel() {

    var uiState by mutableStateOf(EmptyResourceState())
}
