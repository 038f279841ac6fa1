/*
 * Backs the claim thank-you modal: construction reads the order id from the saved state, calls
 * onInit, then launches a coroutine that has the widget handler fetch the modal screen for this
 * view model. API request calls are forwarded to the injected handler, and the copy hooks let the
 * base class swap the items or the loading flag.
 */
package it.rallenex.rallenex.feature.claim.thankyou

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseScreenViewModel

import handler.ApiRequestHandler
import handler.ApiRequestHandlerImpl

import it.rallenex.rallenex.data.model.Widget

import kotlinx.coroutines.launch

import logging.FirebaseLogger

import app.navigation2.NavigationHandler

import thankyoustate.ClaimThankYouState

import widget.WidgetHandler
import widget.WidgetHandlerImpl

class OrderClaimThankYouViewModel
internal constructor(
    widgetHandlerImpl: WidgetHandlerImpl,
    savedStateHandle: SavedStateHandle,
    deeplinkHandler: ApiRequestHandlerImpl,
    private val navigationHandler: NavigationHandler,
    private val firebase: FirebaseLogger,
) : BaseScreenViewModel<ClaimThankYouState>(deeplinkHandler), ApiRequestHandler by deeplinkHandler {

    private val widgetHandler: WidgetHandler = widgetHandlerImpl

    override var state: ClaimThankYouState by mutableStateOf(ClaimThankYouState())

    // Read straight from the saved state by key, and an absent orderId yields an empty string.
    private val orderId: String = savedStateHandle["orderId"] ?: ""
    private var shopTotal: String? = null

    init {
        onInit()
        viewModelScope.launch { widgetHandler.fetchModalScreen(this@OrderClaimThankYouViewModel) }
    }

    override fun ClaimThankYouState.copyWithItems(items: ArrayList<Widget>): ClaimThankYouState =
        copy(items = items)

    // Keeps items and all other fields, changing only isLoading on the copy.
    override fun ClaimThankYouState.copyWithLoading(isLoading: Boolean): ClaimThankYouState =
        copy(isLoading = isLoading)
}
