/*
 * Keeps the image widget's UI state and, on a click, passes the parsed link to the navigator's
 * logWithDefaults.
 */
package app.components2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.screendata.logWithDefaults

class ImageViewModel(
    private val navigationHandler: AppNavigator
) : ViewModel() {
    /**
     * With neverEqualPolicy, every assignment counts as a change, even when the new state is equal
     * to the old one.
     */
    internal val uiState = mutableStateOf(ImageUIState(), neverEqualPolicy())

    fun getUiStateValue() = uiState.value

    fun onClick() {
        // A null link, or one the URI constructor rejects, makes the click do nothing.
        getUiStateValue().link?.let { runCatching { java.net.URI(it) }.getOrNull()?.toString() }?.let {
            navigationHandler.logWithDefaults(it)
        }
    }
}
