/*
 * Keeps a promise widget's type, its promise value and its state.
 */
package it.rallenex.rallenex.feature.widget.promise

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import promises.PromiseHandler
import promisewidget.PromiseState

class PromiseViewModel(private val promiseHandler: PromiseHandler) : ViewModel() {
    /**
     * This is a plain field, not snapshot state, so changing only the type does not recompose
     * readers.
     */
    var promiseType = ""
    /**
     * The promise and the state are Compose snapshot state, so assigning either one recomposes the
     * composables that read it.
     */
    var promise by mutableStateOf<Any?>(null)
    var state by mutableStateOf(PromiseState())
}
