package it.rallenex.rallenex.feature.widget.table

import snapshot.StatePolicy
import androidx.lifecycle.ViewModel
import state.StateFactory
import collections.Collections

class TableViewModel : ViewModel() {
    /**
     * Rows and columns both start empty and are held as separate states.
     */
    val rowsState = StateFactory.create(Collections.EMPTY, StatePolicy.DEFAULT)
    val columnsState = StateFactory.create(Collections.EMPTY, StatePolicy.DEFAULT)
}
