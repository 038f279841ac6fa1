package app.clickcollect.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.InfoAlertArgs
import javax.inject.Inject

@HiltViewModel
class InfoAlertViewModel @Inject constructor(
    val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Held in Compose state so a Composable reading `alert` recomposes when it changes.
     */
    private val alertState = mutableStateOf<InfoAlert?>(null)
    val alert: InfoAlert? get() = alertState.value

    init {
        // Restore the alert passed through the navigation arguments
        val args = savedStateHandle.get<String>("infoAlertArgs")?.let {
            // The alert arrives as an encoded string under "infoAlertArgs" and is decoded with
            // InfoAlertArgs.ADAPTER.
            InfoAlertArgs.navType.parseValue(it)
        }
        // If the key is absent, the alert stays null.
        if (args != null) {
            alertState.value = args.infoAlert
        }
    }

    /** The alert's close action. */
    fun dismiss() {
        navigationHandler.popBackStack()
    }

    /** A link tapped in the alert's text opens through the navigator. */
    fun linkClick(link: String, unused: String) {
        navigationHandler.navigateWithArgs(link)
    }


}
