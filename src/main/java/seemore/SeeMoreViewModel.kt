/*
 * Holds a link set by the card and passes it to the navigator on openLink; a null url does
 * nothing.
 */
package seemore

import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.screendata.DataConverters

class SeeMoreViewModel(private val navigationHandler: AppNavigator): ViewModel() {
    var url: String? = null
     fun openLink() {
        url?.let { DataConverters.logWithDefaults(navigationHandler, it) }
    }
}
