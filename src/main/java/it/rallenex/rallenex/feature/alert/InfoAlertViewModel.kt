/*
 * Restores an info alert passed as a serialized navigation argument and holds it in Compose state,
 * where the screen reads it through getAlert.
 */
package it.rallenex.rallenex.feature.alert

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.InfoAlertArgs
import app.navigation2.NavigationHandler

class InfoAlertViewModel(
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private var infoAlertState by mutableStateOf<InfoAlert?>(null)

    init {
        // A missing "infoAlertArgs" entry skips parsing and leaves the state null, so getAlert
        // returns null.
        val args: InfoAlertArgs? = savedStateHandle.get<String>("infoAlertArgs")?.let {
            InfoAlertArgs.navType.parseValue(it)
        }
        if (args != null) {
            infoAlertState = args.infoAlert
        }
    }

    fun getAlert(): InfoAlert? = infoAlertState

}
