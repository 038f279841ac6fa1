/*
 * Exposes the recap widget state as Compose snapshot state, so replacing the whole RecapState
 * object recomposes its readers.
 */
package it.rallenex.rallenex.feature.widget.recap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler
import recapwidget.RecapState

class RecapViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {
    var state by mutableStateOf(RecapState())
}
