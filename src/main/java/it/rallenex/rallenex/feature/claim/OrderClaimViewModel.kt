/*
 * Backs the order claim screen: on creation it logs a marker message, then launches a coroutine
 * that has the widget handler fetch the screen for this view model. Deeplink and modal-link calls
 * are forwarded to the injected implementations.
 */
package it.rallenex.rallenex.feature.claim

import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import deeplink.DeeplinkHandler
import deeplink.DeeplinkHandlerImpl

import handler.ModalLinkHandler
import handler.ModalLinkHandlerImpl

import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs

import kotlinx.coroutines.launch

import logging.FirebaseLogger

import navargs.readCommonArgs
import navargs.readOrderId

import router.Router

import widget.WidgetHandler
import widget.WidgetHandlerImpl

class OrderClaimViewModel
internal constructor(
    widgetHandlerImpl: WidgetHandlerImpl,
    private val deeplinkHandler: DeeplinkHandlerImpl,
    private val navigationHandler: ModalLinkHandlerImpl,
    savedStateHandle: SavedStateHandle,
    router: Router,
    private val firebase: FirebaseLogger,
) :
    ViewModel(),
    DeeplinkHandler by deeplinkHandler,
    ModalLinkHandler by navigationHandler {

    private val widgetHandler: WidgetHandler = widgetHandlerImpl
    private val destinations: S_2 = Router.destinations
    private val orderId = readOrderId(savedStateHandle)
    private val commonArgs: CommonArgs = readCommonArgs(savedStateHandle)

    init {
        firebase.log("CLAIM_BUG: " + "Fetching screen in `init`")
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Fields are declared above init because the block may start running at once.
        viewModelScope.launch { widgetHandler.fetchScreen(this@OrderClaimViewModel) }
    }
}
