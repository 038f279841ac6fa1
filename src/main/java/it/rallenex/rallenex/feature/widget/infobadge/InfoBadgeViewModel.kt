/*
 * Keeps a widget's BadgeState as Compose state, built from its defaults, and readers of badgeState
 * recompose when a new, different value replaces it.
 */
package it.rallenex.rallenex.feature.widget.infobadge

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import badgestate.BadgeState
import app.navigation2.NavigationHandler

class InfoBadgeViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {

    var badgeState by mutableStateOf(BadgeState())
}
