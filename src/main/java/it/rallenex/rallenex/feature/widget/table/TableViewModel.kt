/*
 * Holds a table widget's rows and columns as two observable states, both starting from
 * Collections.EMPTY and compared structurally.
 */
package it.rallenex.rallenex.feature.widget.table

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf
import collections.Collections

class TableViewModel : ViewModel() {
    val rowsState = mutableStateOf(Collections.EMPTY, structuralEqualityPolicy())
    val columnsState = mutableStateOf(Collections.EMPTY, structuralEqualityPolicy())
}
