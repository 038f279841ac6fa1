/*
 * Holds a badge widget's title and badge list as Compose state and passes each tapped badge's link
 * to the injected AppNavigator through logWithDefaults.
 */
package app.badges

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.screendata.logWithDefaults
import app.navigation2.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.Badge
import javax.inject.Inject

@HiltViewModel
class BadgesViewModel @Inject constructor(
    val navigationHandler: AppNavigator
) : ViewModel() {

    var title by mutableStateOf<String?>(null)
    var badges by mutableStateOf<List<Badge>>(listOf())

    /**
     * Receives the link of a tapped badge, because badges without a link never call this.
     */
    fun onClick(url: String) {
        navigationHandler.logWithDefaults(url)
    }
}
