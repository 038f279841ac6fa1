/*
 * Holds the showcase widget state as Compose snapshot state. Its RequestExecutor members are
 * delegated to requestDelegate, so request behaviour is whatever that delegate implements.
 */
package it.rallenex.rallenex.feature.widget.showcase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cart.CartRepository
import app.navigation2.NavigationHandler
import requests.RequestDelegate
import requests.RequestExecutor
import showcasewidget.ShowcaseState
import tracking.TrackingService

class ShowcaseViewModel(
    private val navigationHandler: NavigationHandler,
    private val cartRepository: CartRepository,
    private val trackingService: TrackingService,
    private val requestDelegate: RequestDelegate
) : ViewModel(), RequestExecutor by requestDelegate {
    /**
     * Assigning a new ShowcaseState notifies Compose readers; the state starts from the default
     * constructor.
     */
    var state by mutableStateOf(ShowcaseState())
}
