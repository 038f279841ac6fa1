/*
 * Backs the order claims modal: on creation it launches a coroutine that has the widget handler
 * fetch the modal screen for this view model. It overrides the base class's hooks for copying the
 * state with new items or a new loading flag, and API request calls are forwarded to the injected
 * handler.
 */
package it.rallenex.rallenex.feature.claim.claimsmodal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseScreenViewModel

import claimsstate.ClaimsModalState

import handler.ApiRequestHandler
import handler.ApiRequestHandlerImpl

import it.rallenex.rallenex.data.model.Widget

import kotlinx.coroutines.launch

import navargs.readOrderId

import app.navigation2.NavigationHandler

import widget.WidgetHandler
import widget.WidgetHandlerImpl

class OrderClaimsModalViewModel(
    widgetHandlerImpl: WidgetHandlerImpl,
    savedStateHandle: SavedStateHandle,
    deeplinkHandler: ApiRequestHandlerImpl,
    private val navigationHandler: NavigationHandler,
) : BaseScreenViewModel<ClaimsModalState>(deeplinkHandler), ApiRequestHandler by deeplinkHandler {

    private val widgetHandler: WidgetHandler = widgetHandlerImpl
    private val orderId: String = readOrderId(savedStateHandle)
    /**
     * A missing orderDetailId argument falls back to an empty string instead of null.
     */
    private val orderDetailId: String = savedStateHandle["orderDetailId"] ?: ""

    /**
     * Held in Compose mutable state, so each new state object assigned here is seen by composables
     * that read it.
     */
    override var state: ClaimsModalState by mutableStateOf(ClaimsModalState())

    init {
        viewModelScope.launch { widgetHandler.fetchModalScreen(this@OrderClaimsModalViewModel) }
    }

    override fun ClaimsModalState.copyWithItems(items: ArrayList<Widget>): ClaimsModalState =
        copy(items = items)

    override fun ClaimsModalState.copyWithLoading(isLoading: Boolean): ClaimsModalState =
        copy(isLoading = isLoading)
}
