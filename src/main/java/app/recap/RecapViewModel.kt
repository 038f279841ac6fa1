package app.recap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecapViewModel @Inject constructor(
    val navigationHandler: AppNavigator
) : ViewModel() {
    /**
     * Mutable Compose state; assigning a new RecapUIState to value triggers recomposition of
     * readers.
     */
    val uiState: MutableState<RecapUIState> = mutableStateOf(RecapUIState())

    /**
     * A tap on the recap's link text: the url of the tapped annotation is opened as a link.
     */
    fun handleLink(tag: String, url: String) {
        navigationHandler.navigateWithArgs(url, null, false)
    }
}
