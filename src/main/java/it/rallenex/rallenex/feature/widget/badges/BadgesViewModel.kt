/*
 * Holds Compose state for a badge list, starting empty, and the selected badge, starting null;
 * writing an equal value triggers no recomposition.
 */
package it.rallenex.rallenex.feature.widget.badges

import app.navigation2.NavigationHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel

class BadgesViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {
    val selectedBadge = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val badges = mutableStateOf<List<Any>>(emptyList(), structuralEqualityPolicy())

}
