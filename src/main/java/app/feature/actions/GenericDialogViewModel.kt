/*
 * Keeps the generic dialog's data as Compose state: the encoded "genericDialogArgs" navigation
 * argument is parsed with GenericDialogArgs.navType and its genericDialogData is taken, or null
 * when the argument is absent.
 */
package app.feature.actions

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.GenericDialogArgs
import javax.inject.Inject

@HiltViewModel
class GenericDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The MutableState is public, and neverEqualPolicy makes each write to value trigger
     * recomposition even when the value is equal.
     */
    val argsState = mutableStateOf(
        savedStateHandle.get<String?>("genericDialogArgs")?.let {
            GenericDialogArgs.navType.parseValue(it)
        }?.genericDialogData, neverEqualPolicy()
    )

}
