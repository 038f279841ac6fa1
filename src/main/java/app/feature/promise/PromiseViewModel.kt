/*
 * Holds per-widget promise state as Compose snapshot state, along with the injected store and the
 * widget id that the composable assigns and later removes from that store.
 */
package app.feature.promise

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import feature.promise.PromiseDebugStore
import it.rallenex.rallenex.data.model.Promise
import javax.inject.Inject

@HiltViewModel
class PromiseViewModel @Inject constructor(
    val promiseHandler: PromiseDebugStore,
) : ViewModel() {
    val uiState = mutableStateOf(PromiseUiState())
    val promiseType = mutableStateOf<Promise.SkeletonType?>(null)
    var promiseId = ""
}
