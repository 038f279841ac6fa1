/*
 * Holds one Compose-observable ItemState, built with default arguments, and takes no injected
 * dependencies.
 */
package it.rallenex.rallenex.feature.widget.itemrow

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import itemstate.ItemState

class ItemRowViewModel : ViewModel() {

    var itemState by mutableStateOf(ItemState())
}
