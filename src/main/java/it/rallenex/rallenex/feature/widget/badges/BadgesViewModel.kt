package it.rallenex.rallenex.feature.widget.badges

import navigation.NavigationHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel

class BadgesViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {
    /**
     * Starts as null; structural equality means assigning an equal value does not trigger
     * recomposition.
     */
    val selectedBadge = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val badges = mutableStateOf<List<Any>>(emptyList(), structuralEqualityPolicy())

}
