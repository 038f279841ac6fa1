/*
 * Keeps the consent UI state in one Compose mutable state, which starts from a default
 * ConsentState. currentConsentState returns its latest value.
 */
package it.rallenex.rallenex.feature.widget.consent

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import consentstate.ConsentState
import app.navigation2.NavigationHandler

class ConsentViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {

    val consentState = mutableStateOf(ConsentState())
    fun currentConsentState() = consentState.value
}
