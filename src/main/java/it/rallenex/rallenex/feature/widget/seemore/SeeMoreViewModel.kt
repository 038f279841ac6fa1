/*
 * Holds a navigation handler and a nullable url that stays unset until a caller assigns it.
 */
package it.rallenex.rallenex.feature.widget.seemore

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler

class SeeMoreViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {
    var url: String? = null
}
